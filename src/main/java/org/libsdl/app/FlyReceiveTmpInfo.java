/*
 * Stores one set of sensor readings and status ints: gyro, accelerometer and magnetometer axes,
 * barometric altitude, two currents, temperature, battery, GPS figures, attitude, sensor init
 * flags and position, plus a text field hexString. Unlike FlyReceiveInfo, every int here starts at
 * Java's default 0. An untouched instance therefore looks the same as one whose setters all
 * received 0. Getters and setters pass values through unchanged, and toString renders a seven-line
 * labelled readout.
 */
package org.libsdl.app;

public class FlyReceiveTmpInfo {

    /**
     * current2 is declared before current1, but toString prints current1 first, and both come
     * last.
     */
    int current2;
    int current1;
    /**
     * Defaults to 0 here, while FlyReceiveInfo starts its GpsQuality at -1.
     */
    int GpsQuality;  // 数据的质量

    /**
     * Each axis triple is three independent ints. Setting one axis leaves the others as they were,
     * and no vector length or unit is derived here.
     */
    int gyro_x;   // 陀螺坐标
    int gyro_y;
    int gyro_z;

    int acc_x;   // 加速度计坐标
    int acc_y;
    int acc_z;

    int mag_x;   // 磁力计坐标
    int mag_y;
    int mag_z;

    /**
     * Kept as a raw int. toString prints it after temperature, not beside the sensor axes.
     */
    int baro_alt;  // 气压计原始数据显示

    /**
     * BatVal and GpsNum default to 0 here, while FlyReceiveInfo starts both at -1.
     */
    int BatVal; //电池电压故障状态等
    int GpsNum; //搜星数量

    int AttitudeRoll;  //横滚
    int AttitudePitch;    //俯仰
    int AttitudeYaw;    //偏航

    int InsInitOk;   //IMU初始化是否OK
    int BaroInitOk;   //气压初始化是否OK
    int MagInitOk;   //磁力计初始化是否
    int GpsInitOk;    //GPS初始化是否
    int FlowInitOk;   //光流初始化是否

    int AirplaneLon; //飞机经度
    int AirplaneLat; //飞机纬度
    int temperature; // 气温
    int GpsFine; // gps定位状态


    /**
     * Public and initialised to "". toString does not include it, so its text is reachable only
     * through getHexString or the field itself.
     */
    public String hexString = "";


    /**
     * Builds seven lines, each item written as "label:value;". Lines two to seven begin with a
     * space, and every line but the last ends with ";\n". The last line ends with the current2
     * value and no semicolon. For example, gyro 1, 2, 3 gives a first line of "gyro_x:1; gyro_y:2;
     * gyro_z:3;".
     */
    @Override
    public String toString() {

        return "gyro_x:" + gyro_x + "; gyro_y:" + gyro_y + "; gyro_z:" + gyro_z + ";\n" +
                " acc_x:" + acc_x + "; acc_y:" + acc_y + "; acc_z:" + acc_z + ";\n" +
                " mag_x:" + mag_x + "; mag_y:" + mag_y + "; mag_z:" + mag_z + ";\n" +
                " BatVal:" + BatVal + "; GpsNum:" + GpsNum + "; AttitudeRoll:" + AttitudeRoll +
                "; AttitudePitch:" + AttitudePitch + "; AttitudeYaw:" + AttitudeYaw + ";\n" +
                " InsInitOk:" + InsInitOk + "; BaroInitOk:" + BaroInitOk + "; MagInitOk:" + MagInitOk +
                "; GpsInitOk:" + GpsInitOk + "; FlowInitOk:" + FlowInitOk + ";\n" +
                " AirplaneLon:" + AirplaneLon + "; AirplaneLat:" + AirplaneLat + "; temperature:" + temperature +
                "; baro_alt:" + baro_alt + ";\n" +
                " GpsFine:" + GpsFine + "; GpsQuality:" + GpsQuality + "; current1:" + current1 +
                "; current2:" + current2;
    }

    public int getAcc_x() {
        return acc_x;
    }

    public int getAcc_y() {
        return acc_y;
    }

    public int getAcc_z() {
        return acc_z;
    }

    public int getAirplaneLat() {
        return AirplaneLat;
    }

    public int getAirplaneLon() {
        return AirplaneLon;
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

    public int getBaroInitOk() {
        return BaroInitOk;
    }

    public int getBaro_alt() {
        return baro_alt;
    }

    public int getBatVal() {
        return BatVal;
    }

    public int getCurrent1() {
        return current1;
    }

    public int getCurrent2() {
        return current2;
    }

    public int getFlowInitOk() {
        return FlowInitOk;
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

    public int getGyro_x() {
        return gyro_x;
    }

    public int getGyro_y() {
        return gyro_y;
    }

    public int getGyro_z() {
        return gyro_z;
    }

    public String getHexString() {
        return hexString;
    }

    public int getInsInitOk() {
        return InsInitOk;
    }

    public int getMagInitOk() {
        return MagInitOk;
    }

    public int getMag_x() {
        return mag_x;
    }

    public int getMag_y() {
        return mag_y;
    }

    public int getMag_z() {
        return mag_z;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setAcc_x(int acc_x) {
        this.acc_x = acc_x;
    }

    public void setAcc_y(int acc_y) {
        this.acc_y = acc_y;
    }

    public void setAcc_z(int acc_z) {
        this.acc_z = acc_z;
    }

    public void setAirplaneLat(int airplaneLat) {
        AirplaneLat = airplaneLat;
    }

    public void setAirplaneLon(int airplaneLon) {
        AirplaneLon = airplaneLon;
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

    public void setBaroInitOk(int baroInitOk) {
        BaroInitOk = baroInitOk;
    }

    public void setBaro_alt(int baro_alt) {
        this.baro_alt = baro_alt;
    }

    public void setBatVal(int batVal) {
        BatVal = batVal;
    }

    public void setCurrent1(int current1) {
        this.current1 = current1;
    }

    public void setCurrent2(int current2) {
        this.current2 = current2;
    }

    public void setFlowInitOk(int flowInitOk) {
        FlowInitOk = flowInitOk;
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

    public void setGpsQuality(int gpsQuality) {
        GpsQuality = gpsQuality;
    }

    public void setGyro_x(int gyro_x) {
        this.gyro_x = gyro_x;
    }

    public void setGyro_y(int gyro_y) {
        this.gyro_y = gyro_y;
    }

    public void setGyro_z(int gyro_z) {
        this.gyro_z = gyro_z;
    }

    public void setHexString(String hexString) {
        this.hexString = hexString;
    }

    public void setInsInitOk(int insInitOk) {
        InsInitOk = insInitOk;
    }

    public void setMagInitOk(int magInitOk) {
        MagInitOk = magInitOk;
    }

    public void setMag_x(int mag_x) {
        this.mag_x = mag_x;
    }

    public void setMag_y(int mag_y) {
        this.mag_y = mag_y;
    }

    public void setMag_z(int mag_z) {
        this.mag_z = mag_z;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    /**
     * Same values as FlyReceiveInfo.FLY_START and FLY_STOP; each class keeps its own copy.
     */
    public static final int FLY_START = 0x01;
    public static final int FLY_STOP = 0x00;
}
