/*
 * Holds one outgoing control state for the aircraft. It keeps stick axes, trims, and integer flag
 * fields for flight functions, camera, gimbal and servo, together with three byte buffers and the
 * length values that go with them. Callers write the fields through setters and read them back
 * through getters; nothing in this class encodes the fields into the buffers. The roll, pitch, yaw
 * and accelerate setters turn an input of 256 into 255. Two methods step a mode to its next value,
 * and copyFlySendInfo moves only the length state into another instance.
 */
package org.libsdl.app;

import java.util.Arrays;

public class FlySendInfo {
    /**
     * Three distinct type codes, 1 to 3, exposed as public constants for other classes to compare
     * against.
     */
    public static final int TYPE_PALM = 1;
    public static final int TYPE_MASTER = 2;
    public static final int TYPE_NONE = 3;
    /**
     * Buffer size constants: MAX_LWGPS (13) sizes data below, and MAX_SIXTEEN sizes the buffer in
     * FlySendWayPointInfo.
     */
    public static final int MAX_SIXTEEN = 16;
    public static final int MAX_LWGPS = 13;
    public static final int MAX_TWENTY = 20;
    private int followType;
    private int followDirection;
    private int speedLevel;//速度等级 0-2

    /**
     * Each length starts equal to the size of the array it goes with: length 13 for data
     * (MAX_LWGPS), and length2 and lengthA9 17 for data2 and dataA9. They are separate ints, so
     * replacing an array through its setter leaves the matching length unchanged unless it is set
     * too.
     */
    private int length = 13;
    private int length2 = 17;
    private int lengthA9 = 17;
    private byte[] data = new byte[MAX_LWGPS];
    private byte[] data2 = new byte[17];
    private byte[] dataA9 = new byte[17];
    /**
     * The four stick axes start at 128. Their setters change only an input of exactly 256, which
     * is stored as 255.
     */
    private int roll = 128;
    private int pitch = 128;
    private int accelerate = 128;
    private int yaw = 128;
    /**
     * Both trims start at 32, and their setters store any value unchanged.
     */
    private int TrimRoll = 32;
    private int TrimPitch = 32;
    /**
     * Starts at 1, the Normal value in the comment beside it; the other mode fields start at 0.
     */
    private int FastMode = 1;// 1-Normal，2-Slow
    private int CFMode;//1-Enable，0-Disable
    private int FlipMode;// Flip direction： 0-Forward， 1-Backward， 2-Left， 3-Right
    private int GpsMode;//1-Enablegpslocate，0-Enableattitudelocate
    private int LevelCor;//1-Enable level correction（Put the aircraft on the horizontal ground）
    private int MagCor;//1-  Enable mag correction(Arrange the aircraft to a cross shape）
    private int LockUnlock;//Onekeystart，1-Enablestart/Disable start
    private int AutoTakeoff;// Oneky take off ,1-Take off / 0-Drop motionless
    private int AutoLand;// Oneky land ,1-Land / 0-Takeoff
    private int GoHome;//1-Enablewhen gps is available，ReturnHomeifnogps，climbsensiable height
    private int Stop;//Complete brake
    private int FollowMe;//Follow mode:，1-Enable，0-Disable
    private int CircleFly;
    private int PointFly;//  Point flight，1-Enable，0-Disable
    private int Photo; //Onekey photo
    private int Video; //OneKey video
    private int PTZ_H;//This is for 2-axis PTZ， control PTZ horizontal axis，128-Stop，0-Inverse, 255- Forward
    private int PTZ_V;//    This is for 1-axis PTZ， control PTZ horizon axis，128-Stop，0-Inverse, 255- Forward
    private int CtrlPanel;//This is for camera panel control：1-ZoomOut，2-ZoomIn，3-Stopzoom，4-ISOdown，5-  ISOup，6-Focusdown，7-Focusup，8-Stopfocus
    private int display;//                   Photo/Videosave location，1-Android， 2-SD card
    private int Goaway; //Away from home
    private int Turnaround;//Turnaround
    private int Fastup;//Fastup
    private int VisionType;//Flow type sent from  phone： 1-Android Flow，2-Iphone Flow
    private int SX; //Servo start position
    private int SY; //Servo Start
    private int EX; //Servo end location
    private int EY; // Servo endpoint
    /**
     * Together with length, this flag is the only state copyFlySendInfo carries to another
     * instance.
     */
    private boolean isSetLength = false;

    public FlySendInfo() {
    }

    /**
     * Writes this instance's isSetLength and length into the given object and returns that same
     * object, so the call can be chained. Every other field of the target, including its buffers
     * and axes, keeps its own value. A null argument fails with NullPointerException at the first
     * setter call.
     */
    public FlySendInfo copyFlySendInfo(FlySendInfo flySendInfo) {
        flySendInfo.setSetLength(isSetLength);
        flySendInfo.setLength(length);
        return flySendInfo;
    }


    public int getAccelerate() {
        return accelerate;
    }

    public int getAutoLand() {
        return AutoLand;
    }

    public int getAutoTakeoff() {
        return AutoTakeoff;
    }

    public int getCFMode() {
        return CFMode;
    }

    public int getCircleFly() {
        return CircleFly;
    }

    public int getCtrlPanel() {
        return CtrlPanel;
    }

    /**
     * Returns the live buffer rather than a copy, so bytes written through the returned array
     * change this object's data.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Like getData, hands out the stored array itself.
     */
    public byte[] getData2() {
        return data2;
    }

    public byte[] getDataA9() {
        return dataA9;
    }

    public int getDisplay() {
        return display;
    }

    public int getEX() {
        return EX;
    }

    public int getEY() {
        return EY;
    }

    public int getFastMode() {
        return FastMode;
    }

    public int getFastup() {
        return Fastup;
    }

    public int getFlipMode() {
        return FlipMode;
    }

    public int getFollowDirection() {
        return followDirection;
    }

    public int getFollowMe() {
        return FollowMe;
    }

    public int getFollowType() {
        return followType;
    }

    public int getGoHome() {
        return GoHome;
    }

    public int getGoaway() {
        return Goaway;
    }

    public int getGpsMode() {
        return GpsMode;
    }

    public int getLength() {
        return length;
    }

    public int getLength2() {
        return length2;
    }

    public int getLevelCor() {
        return LevelCor;
    }

    public int getLockUnlock() {
        return LockUnlock;
    }

    public int getMagCor() {
        return MagCor;
    }

    public int getPTZ_H() {
        return PTZ_H;
    }

    public int getPTZ_V() {
        return PTZ_V;
    }

    public int getPhoto() {
        return Photo;
    }

    public int getPitch() {
        return pitch;
    }

    public int getPointFly() {
        return PointFly;
    }

    public int getRoll() {
        return roll;
    }

    public int getSX() {
        return SX;
    }

    public int getSY() {
        return SY;
    }

    public int getSpeedLevel() {
        return speedLevel;
    }

    public int getStop() {
        return Stop;
    }

    public int getTrimPitch() {
        return TrimPitch;
    }

    public int getTrimRoll() {
        return TrimRoll;
    }

    public int getTurnaround() {
        return Turnaround;
    }

    public int getVideo() {
        return Video;
    }

    public int getVisionType() {
        return VisionType;
    }

    public int getYaw() {
        return yaw;
    }

    public boolean isSetLength() {
        return isSetLength;
    }

    /**
     * Example: 256 is stored as 255 and 200 is stored as 200. Any other value, including 257 or a
     * negative one, is stored as given.
     */
    public void setAccelerate(int accelerate) {
        if (accelerate == 256) {
            accelerate = 255;
        }
        this.accelerate = accelerate;
    }

    public void setAutoLand(int autoLand) {
        AutoLand = autoLand;
    }

    public void setAutoTakeoff(int autoTakeoff) {
        AutoTakeoff = autoTakeoff;
    }

    public void setCFMode(int CFMode) {
        this.CFMode = CFMode;
    }

    public void setCircleFly(int circleFly) {
        CircleFly = circleFly;
    }


    public void setCtrlPanel(int ctrlPanel) {
        CtrlPanel = ctrlPanel;
    }

    /**
     * Stores the caller's array reference without checking its size. The length field is not
     * updated, so it must be set separately if the new array differs from 13 bytes.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public void setData2(byte[] data2) {
        this.data2 = data2;
    }

    public void setDataA9(byte[] dataA9) {
        this.dataA9 = dataA9;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setEX(int EX) {
        this.EX = EX;
    }

    public void setEY(int EY) {
        this.EY = EY;
    }

    public void setFastMode(int fastMode) {
        FastMode = fastMode;
    }

    public void setFastup(int fastup) {
        Fastup = fastup;
    }

    public void setFlipMode(int flipMode) {
        FlipMode = flipMode;
    }

    public void setFollowDirection(int followDirection) {
        this.followDirection = followDirection;
    }

    public void setFollowMe(int followMe) {
        FollowMe = followMe;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public void setGoHome(int goHome) {
        GoHome = goHome;
    }

    public void setGoaway(int goaway) {
        Goaway = goaway;
    }

    public void setGpsMode(int gpsMode) {
        GpsMode = gpsMode;
    }

    /**
     * Only changes the number stored in this field; it does not resize or touch data.
     */
    public void setLength(int length) {
        this.length = length;
    }

    public void setLength2(int length2) {
        this.length2 = length2;
    }

    public void setLevelCor(int levelCor) {
        LevelCor = levelCor;
    }

    public void setLockUnlock(int lockUnlock) {
        LockUnlock = lockUnlock;
    }

    public void setMagCor(int magCor) {
        MagCor = magCor;
    }

    /**
     * Toggles through next: 0 becomes 1, 1 becomes 0, and any other value, such as 5, becomes 0.
     */
    public void setNextCFMode() {
        this.CFMode = next(CFMode);
    }

    /**
     * Cycles 0 to 1 to 2 and back to 0. A value outside 0 to 2, such as 3 or -1 stored through
     * setSpeedLevel, matches no case and stays unchanged.
     */
    public void setNextSpeedLevel() {
        switch (speedLevel) {
            case 0:
                speedLevel = 1;
                break;
            case 1:
                speedLevel = 2;
                break;
            case 2:
                speedLevel = 0;
                break;
        }
    }

    public void setPTZ_H(int PTZ_H) {
        this.PTZ_H = PTZ_H;
    }

    public void setPTZ_V(int PTZ_V) {
        this.PTZ_V = PTZ_V;
    }

    public void setPhoto(int photo) {
        Photo = photo;
    }

    /**
     * Same rule as setAccelerate: only 256 becomes 255.
     */
    public void setPitch(int pitch) {
        if (pitch == 256) {
            pitch = 255;
        }
        this.pitch = pitch;
    }

    public void setPointFly(int pointFly) {
        PointFly = pointFly;
    }

    /**
     * Same rule as setAccelerate: only 256 becomes 255.
     */
    public void setRoll(int roll) {
        if (roll == 256) {
            roll = 255;
        }
        this.roll = roll;
    }

    public void setSX(int SX) {
        this.SX = SX;
    }

    public void setSY(int SY) {
        this.SY = SY;
    }

    public void setSetLength(boolean setLength) {
        isSetLength = setLength;
    }

    /**
     * Stores any value unchecked, and setNextSpeedLevel later leaves values outside 0 to 2 as they
     * are.
     */
    public void setSpeedLevel(int speedLevel) {
        this.speedLevel = speedLevel;
    }

    public void setStop(int stop) {
        Stop = stop;
    }

    public void setTrimPitch(int trimPitch) {
        TrimPitch = trimPitch;
    }

    public void setTrimRoll(int trimRoll) {
        TrimRoll = trimRoll;
    }

    public void setTurnaround(int turnaround) {
        Turnaround = turnaround;
    }

    public void setVideo(int video) {
        Video = video;
    }

    public void setVisionType(int visionType) {
        VisionType = visionType;
    }

    /**
     * Same rule as setAccelerate: only 256 becomes 255.
     */
    public void setYaw(int yaw) {
        if (yaw == 256) {
            yaw = 255;
        }
        this.yaw = yaw;
    }

    /**
     * Prints the three buffers' contents through Arrays.toString and includes lengthA9, which has
     * no getter.
     */
    @Override
    public String toString() {
        return "FlySendInfo{" +
                "speedLevel=" + speedLevel +
                ", data=" + Arrays.toString(data) +
                ", data2=" + Arrays.toString(data2) +
                ", dataA9=" + Arrays.toString(dataA9) +
                ", length=" + length +
                ", length2=" + length2 +
                ", lengthA9=" + lengthA9 +
                ", followType=" + followType +
                ", followDirection=" + followDirection +
                ", roll=" + roll +
                ", pitch=" + pitch +
                ", accelerate=" + accelerate +
                ", yaw=" + yaw +
                ", TrimRoll=" + TrimRoll +
                ", TrimPitch=" + TrimPitch +
                ", FastMode=" + FastMode +
                ", CFMode=" + CFMode +
                ", FlipMode=" + FlipMode +
                ", GpsMode=" + GpsMode +
                ", LevelCor=" + LevelCor +
                ", MagCor=" + MagCor +
                ", LockUnlock=" + LockUnlock +
                ", AutoTakeoff=" + AutoTakeoff +
                ", AutoLand=" + AutoLand +
                ", GoHome=" + GoHome +
                ", Stop=" + Stop +
                ", FollowMe=" + FollowMe +
                ", CircleFly=" + CircleFly +
                ", PointFly=" + PointFly +
                ", Photo=" + Photo +
                ", Video=" + Video +
                ", PTZ_H=" + PTZ_H +
                ", PTZ_V=" + PTZ_V +
                ", CtrlPanel=" + CtrlPanel +
                ", display=" + display +
                ", Goaway=" + Goaway +
                ", Turnaround=" + Turnaround +
                ", Fastup=" + Fastup +
                ", VisionType=" + VisionType +
                ", SX=" + SX +
                ", SY=" + SY +
                ", EX=" + EX +
                ", EY=" + EY +
                ", isSetLength=" + isSetLength +
                '}';
    }

    /**
     * Returns 1 only for 0 and returns 0 for every other input.
     */
    private int next(int value) {
        return 0 == value ? 1 : 0;
    }


}
