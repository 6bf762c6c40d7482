/*
 * Holds one snapshot of flight status as int fields, plus a text field hexString. The ints cover
 * attitude, sensor init flags, calibration flags and progress, battery, temperature and current
 * alarms, arm state and fly mode, camera and video state, takeoff and landing, GPS figures, and
 * roll, pitch, thro, yaw and RFval. Every setter stores its argument unchanged and every getter
 * returns it, so no range is enforced anywhere. Several fields start at 1, -1 or 3 instead of
 * Java's 0, so a fresh instance already reports those values before any setter runs.
 */
package org.libsdl.app;

public class FlyReceiveInfo {

    /**
     * Attitude values keep whatever int the setter receives; no scaling and no wrap into an angle
     * range is done here.
     */
    int AttitudeRoll;  //姿态横滚
    int AttitudePitch;    //姿态俯仰
    int AttitudeYaw;    //姿态偏航

    /**
     * These five init flags default to 0, and nothing separates that default from an explicit
     * setter call with 0.
     */
    int InsInitOk;   //IMU初始化是否OK
    int BaroInitOk;   //气压初始化是否OK
    int MagInitOk;   //磁力计初始化是否
    int GpsInitOk;    //GPS初始化是否
    int FlowInitOk;   //光流初始化是否

    /**
     * These three calibration flags start at 1, not 0. So getInsCalib, getMagXYCalib and
     * getMagZCalib already return 1 on a new instance.
     */
    int InsCalib=1; //IMU校准是否完成
    int MagXYCalib=1; //磁力计XY校准是否完成
    int MagZCalib=1; //磁力计Z轴校准是否完成

    /**
     * Stored as given; no clamp to 0..100 is applied.
     */
    int CalibProgress; //校准进度

    /**
     * BatVal and LowBat start at -1 rather than 0, so a fresh instance differs from one whose
     * setter received 0. A caller that tests for != 0 will treat the untouched -1 as set.
     */
    int BatVal=-1;        //电池电压故障
    int LowBat=-1; //电池电压低
    /**
     * TempOver and CurrOver default to 0, unlike the two battery fields above.
     */
    int TempOver; //温度过高
    int CurrOver; //电流过大

    int Armed; //是否解锁
    int FlyMode; //飞行模式

    int GoHomeStatu; //返航状态

    int Photo; //拍照状态
    int Camera; //云台
    int VideoOn; //视频传输是否打开

    int Takeoff; //正在起飞
    int AutoLand; //正在降落
    int LandFinish; //已经降落完毕

    /**
     * GpsNum starts at -1. Comparing or displaying a count must allow for -1 until setGpsNum has
     * run.
     */
    int GpsNum=-1; //GPS卫星数
    int GpsFine; //GPS是否定位成功
    /**
     * GpsQuality starts at -1 here, while the field of the same name in FlyReceiveTmpInfo starts
     * at 0.
     */
    int GpsQuality=-1; //GPS质量

    /**
     * mode_gps also starts at -1, matching GpsNum and GpsQuality.
     */
    int mode_gps = -1; //GPS开关状态

    int RcFastMode; //遥控器高速模式状态

    int PTZadj; //云台同步状态

    int magError; //磁力计误差状态

    /**
     * magstatus is the only field that starts at 3, so getMagstatus returns 3 until setMagstatus
     * runs.
     */
    int magstatus = 3; //磁力计状态

    int specialfly; //航向补偿状态

    int maggus; //磁偏角
    int cameraset;  // 云台俯仰设置
    int firstlock;  // 安全锁打开状态


    /**
     * roll, pitch, thro and yaw are separate from AttitudeRoll, AttitudePitch and AttitudeYaw.
     * Each has its own setter, so updating one never changes the other.
     */
    int roll;
    int pitch;
    int thro;
    int yaw;

    /**
     * RFval defaults to 0. toString prints it right after magstatus, not next to the fields
     * declared around it.
     */
    int RFval;


    /**
     * Public and initialised to "", so getHexString and toString yield "" rather than null unless
     * setHexString is passed null.
     */
    public String hexString = "";


    public int getArmed() {
        return Armed;
    }

    public int getAttitudePitch() {
        return AttitudePitch;
    }

    public int getAttitudeRoll() {
        return AttitudeRoll;
    }

    public int getAttitudeYaw() {
        return AttitudeYaw;
    }

    public int getAutoLand() {
        return AutoLand;
    }

    public int getBaroInitOk() {
        return BaroInitOk;
    }

    public int getBatVal() {
        return BatVal;
    }

    public int getCalibProgress() {
        return CalibProgress;
    }

    public int getCamera() {
        return Camera;
    }

    public int getCameraset() {
        return cameraset;
    }

    public int getCurrOver() {
        return CurrOver;
    }

    public int getFirstlock() {
        return firstlock;
    }

    public int getFlowInitOk() {
        return FlowInitOk;
    }

    public int getFlyMode() {
        return FlyMode;
    }

    public int getGoHomeStatu() {
        return GoHomeStatu;
    }

    public int getGpsFine() {
        return GpsFine;
    }

    public int getGpsInitOk() {
        return GpsInitOk;
    }

    public int getGpsNum() {
        return GpsNum;
    }

    public int getGpsQuality() {
        return GpsQuality;
    }

    public String getHexString() {
        return hexString;
    }

    public int getInsCalib() {
        return InsCalib;
    }

    public int getInsInitOk() {
        return InsInitOk;
    }

    public int getLandFinish() {
        return LandFinish;
    }

    public int getLowBat() {
        return LowBat;
    }

    public int getMagError() {
        return magError;
    }

    public int getMagInitOk() {
        return MagInitOk;
    }

    public int getMagXYCalib() {
        return MagXYCalib;
    }

    public int getMagZCalib() {
        return MagZCalib;
    }

    public int getMaggus() {
        return maggus;
    }

    public int getMagstatus() {
        return magstatus;
    }

    public int getMode_gps() {
        return mode_gps;
    }

    public int getPTZadj() {
        return PTZadj;
    }

    public int getPhoto() {
        return Photo;
    }

    public int getPitch() {
        return pitch;
    }

    public int getRFval() {
        return RFval;
    }

    public int getRcFastMode() {
        return RcFastMode;
    }

    public int getRoll() {
        return roll;
    }

    public int getSpecialfly() {
        return specialfly;
    }

    public int getTakeoff() {
        return Takeoff;
    }

    public int getTempOver() {
        return TempOver;
    }

    public int getThro() {
        return thro;
    }

    public int getVideoOn() {
        return VideoOn;
    }

    public int getYaw() {
        return yaw;
    }

    public void setArmed(int armed) {
        Armed = armed;
    }

    public void setAttitudePitch(int attitudePitch) {
        AttitudePitch = attitudePitch;
    }

    public void setAttitudeRoll(int attitudeRoll) {
        AttitudeRoll = attitudeRoll;
    }

    public void setAttitudeYaw(int attitudeYaw) {
        AttitudeYaw = attitudeYaw;
    }

    public void setAutoLand(int autoLand) {
        AutoLand = autoLand;
    }

    public void setBaroInitOk(int baroInitOk) {
        BaroInitOk = baroInitOk;
    }

    public void setBatVal(int batVal) {
        BatVal = batVal;
    }

    public void setCalibProgress(int calibProgress) {
        CalibProgress = calibProgress;
    }

    public void setCamera(int camera) {
        Camera = camera;
    }

    public void setCameraset(int cameraset) {
        this.cameraset = cameraset;
    }

    public void setCurrOver(int currOver) {
        CurrOver = currOver;
    }

    public void setFirstlock(int firstlock) {
        this.firstlock = firstlock;
    }

    public void setFlowInitOk(int flowInitOk) {
        FlowInitOk = flowInitOk;
    }

    public void setFlyMode(int flyMode) {
        FlyMode = flyMode;
    }

    public void setGoHomeStatu(int goHomeStatu) {
        GoHomeStatu = goHomeStatu;
    }

    public void setGpsFine(int gpsFine) {
        GpsFine = gpsFine;
    }

    public void setGpsInitOk(int gpsInitOk) {
        GpsInitOk = gpsInitOk;
    }

    public void setGpsNum(int gpsNum) {
        GpsNum = gpsNum;
    }

    public void setGpsQuality(int GpsQuality) {
        this.GpsQuality = GpsQuality;
    }

    public void setHexString(String hexString) {
        this.hexString = hexString;
    }

    public void setInsCalib(int insCalib) {
        InsCalib = insCalib;
    }

    public void setInsInitOk(int insInitOk) {
        InsInitOk = insInitOk;
    }

    public void setLandFinish(int landFinish) {
        LandFinish = landFinish;
    }

    public void setLowBat(int lowBat) {
        LowBat = lowBat;
    }

    public void setMagError(int magError) {
        this.magError = magError;
    }

    public void setMagInitOk(int magInitOk) {
        MagInitOk = magInitOk;
    }

    public void setMagXYCalib(int magXYCalib) {
        MagXYCalib = magXYCalib;
    }

    public void setMagZCalib(int MagZCalib) {
        this.MagZCalib = MagZCalib;
    }

    public void setMaggus(int maggus) {
        this.maggus = maggus;
    }

    public void setMagstatus(int magstatus) {
        this.magstatus = magstatus;
    }

    public void setMode_gps(int mode_gps) {
        this.mode_gps = mode_gps;
    }

    public void setPTZadj(int PTZadj) {
        this.PTZadj = PTZadj;
    }

    public void setPhoto(int photo) {
        Photo = photo;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public void setRFval(int RFval) {
        this.RFval = RFval;
    }

    public void setRcFastMode(int RcFastMode) {
        this.RcFastMode = RcFastMode;
    }

    public void setRoll(int roll) {
        this.roll = roll;
    }

    public void setSpecialfly(int specialfly) {
        this.specialfly = specialfly;
    }

    public void setTakeoff(int takeoff) {
        Takeoff = takeoff;
    }

    public void setTempOver(int tempOver) {
        TempOver = tempOver;
    }

    public void setThro(int thro) {
        this.thro = thro;
    }

    public void setVideoOn(int videoOn) {
        VideoOn = videoOn;
    }

    public void setYaw(int yaw) {
        this.yaw = yaw;
    }

    /**
     * Paired constants 1 and 0. FlyReceiveTmpInfo declares the same two names with the same values
     * as its own copy.
     */
    public static final int FLY_START = 0x01;
    public static final int FLY_STOP = 0x00;




    /**
     * Starts with hexString in single quotes, then lists the fields in declaration order, except
     * that RFval follows magstatus. The "\n" after MagZCalib splits the output into two lines, the
     * second beginning with ", CalibProgress=".
     */
    @Override
    public String toString() {
        return "FlyReceiveInfo{" +
                "hexString='" + hexString + '\'' +
                ", AttitudeRoll=" + AttitudeRoll +
                ", AttitudePitch=" + AttitudePitch +
                ", AttitudeYaw=" + AttitudeYaw +
                ", InsInitOk=" + InsInitOk +
                ", BaroInitOk=" + BaroInitOk +
                ", MagInitOk=" + MagInitOk +
                ", GpsInitOk=" + GpsInitOk +
                ", FlowInitOk=" + FlowInitOk +
                ", InsCalib=" + InsCalib +
                ", MagXYCalib=" + MagXYCalib +
                ", MagZCalib=" + MagZCalib + "\n" +
                ", CalibProgress=" + CalibProgress +
                ", BatVal=" + BatVal +
                ", LowBat=" + LowBat +
                ", TempOver=" + TempOver +
                ", CurrOver=" + CurrOver +
                ", Armed=" + Armed +
                ", FlyMode=" + FlyMode +
                ", GoHomeStatu=" + GoHomeStatu +
                ", Photo=" + Photo +
                ", Camera=" + Camera +
                ", VideoOn=" + VideoOn +
                ", Takeoff=" + Takeoff +
                ", AutoLand=" + AutoLand +
                ", LandFinish=" + LandFinish +
                ", GpsNum=" + GpsNum +
                ", GpsFine=" + GpsFine +
                ", GpsQuality=" + GpsQuality +
                ", mode_gps=" + mode_gps +
                ", RcFastMode=" + RcFastMode +
                ", PTZadj=" + PTZadj +
                ", magError=" + magError +
                ", magstatus=" + magstatus +
                ", RFval=" + RFval +
                ", specialfly=" + specialfly +
                ", maggus=" + maggus +
                ", cameraset=" + cameraset +
                ", firstlock=" + firstlock +
                ", roll=" + roll +
                ", pitch=" + pitch +
                ", thro=" + thro +
                ", yaw=" + yaw +
                '}';
    }
}
