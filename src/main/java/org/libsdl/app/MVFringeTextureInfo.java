/*
 * Holds the settings for a fringe texture effect: an RGBA tint, a base alpha, a filter index with
 * extra filter values, brightness, contrast, three-component shadow, midtone and highlight
 * adjustments, and a table of scale entries. setLevel writes brightness, contrast and the three
 * tone arrays together from one of nine fixed presets. addLevel and oddLevel step through those
 * presets, and copyLevel takes another instance's grading values. The constructor starts at level
 * FOUR. getMVFringeScaleInfoToFloats packs the first scaleInfoLength scale entries into one flat
 * float array of 12 values per entry.
 */
package org.libsdl.app;

import com.hy.syma.model.BuoyInfo;

import java.util.Arrays;

public class MVFringeTextureInfo {
    /**
     * Declaration order is the stepping order, because addLevel and oddLevel move by ordinal;
     * setLevel has one case for each constant.
     */
    public enum FringeLevel {
        ZERO,
        ONE,
        TWO,
        THREE,
        FOUR,
        FIVE,
        SIX,
        SEVEN,
        EIGHT;
    }
    private BuoyInfo[] mvBuoyInfos = null;
    private String bitmapPath;
    private float red;   //the value of RGBA
    private float green;
    private float blue;
    private float alpha;
    private float brightness; //亮度
    private float contrast; //对比度
    /**
     * Like showdows and highLights, this holds three floats; setLevel puts a new array here each
     * time, while setMidtones stores the caller's array as it is.
     */
    private float[] midtones;   //中间调
    private float[] showdows;   //阴影
    /**
     * Starts at 1 and changes only through setFilterIndex.
     */
    private int filterIndex = 1;
    private float[] filterOtherParam;
    private float baseAlpha;
    private float[] highLights; //高光
    /**
     * Number of leading entries of mvFringeScaleInfos that getMVFringeScaleInfoToFloats packs; a
     * new instance has 0, so it packs nothing until setScaleInfoLength is called.
     */
    private int scaleInfoLength;
    private MVFringeScaleInfo mvFringeScaleInfos[];
    private FringeLevel fringeLevel;

    public MVFringeTextureInfo() {
        mvFringeScaleInfos = new MVFringeScaleInfo[12];
        // Ten zero-filled floats until setFilterOtherParam replaces the array.
        filterOtherParam = new float[10];
        baseAlpha = 1f;
        for (int i = 0; i < 10; i++) {
            mvFringeScaleInfos[i] = new MVFringeScaleInfo();
        }
        fringeLevel = FringeLevel.FOUR;
        // Applying the preset here means brightness, contrast and the three tone arrays start from
        // level FOUR's values instead of zero or null.
        this.setLevel(fringeLevel);
        scaleInfoLength = 0;
    }
    /**
     * Moves to the next preset and reapplies it, which overwrites any hand-set brightness,
     * contrast or tone arrays. At EIGHT, the last constant, nothing changes and it returns false;
     * from FOUR (ordinal 4) it moves to FIVE and returns true.
     */
    public boolean addLevel() {
        if (fringeLevel.ordinal() == FringeLevel.values().length - 1)
            return false;
        fringeLevel = FringeLevel.values()[fringeLevel.ordinal() + 1];
        this.setLevel(fringeLevel);
        return true;
    }

    /**
     * Mirror of addLevel that moves to the previous preset; at ZERO nothing changes and it returns
     * false, and from FOUR it moves to THREE.
     */
    public boolean oddLevel() {
        if (fringeLevel == FringeLevel.ZERO)
            return false;
        fringeLevel = FringeLevel.values()[fringeLevel.ordinal() - 1];
        this.setLevel(fringeLevel);
        return true;
    }

    /**
     * Takes the source's grading values and level without calling setLevel, so hand-tuned values
     * carry over. The arrays are cloned, so later edits to one object's arrays leave the other's
     * alone. The source's showdows must be non-null because it is cloned without a check, while a
     * null midtones or highLights is copied as null. RGBA, filter settings and scale entries are
     * not copied.
     */
    public void copyLevel(MVFringeTextureInfo fringeTextureInfo) {
        this.showdows = fringeTextureInfo.getShowdows().clone();
        this.midtones = fringeTextureInfo.getMidtones() == null ? null : fringeTextureInfo.getMidtones().clone();
        this.highLights = fringeTextureInfo.getHighLights() == null ? null : fringeTextureInfo.getHighLights().clone();
        this.contrast = fringeTextureInfo.getContrast();
        this.brightness = fringeTextureInfo.getBrightness();
        this.fringeLevel = fringeTextureInfo.getFringeLevel();
    }

    public float getA() {
        return alpha;
    }

    public float getB() {
        return blue;
    }

    public float getBaseAlpha() {
        return baseAlpha;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getContrast() {
        return contrast;
    }

    public int getFilterIndex() {
        return filterIndex;
    }

    /**
     * Returns the live array, so writes into it change this object's filter values.
     */
    public float[] getFilterOtherParam() {
        return this.filterOtherParam;
    }
    public FringeLevel getFringeLevel() {
        return fringeLevel;
    }

    public float getG() {
        return green;
    }

    public float[] getHighLights() {
        return highLights;
    }

    // Flattens each used scale info into 12 consecutive floats
    public float[] getMVFringeScaleInfoToFloats() {
        // The size is slots times 12, and each entry takes 12 floats, so every slot has room.
        // Floats past the used entries stay zero.
        float[] data = new float[mvFringeScaleInfos.length*12];
        // i is the write offset and j the entry index. With scaleInfoLength 2, entry 0 fills
        // indices 0 to 11 and entry 1 fills 12 to 23, each in the order alpha, scale, moveX,
        // moveY, x limits, y limits, angle, multiple, rotateX, rotateY.
        for (int i = 0, j = 0; j < scaleInfoLength; j++) {
            data[i] = mvFringeScaleInfos[j].getAlpha();
            data[i+1] = mvFringeScaleInfos[j].getScale();
            data[i+2] = mvFringeScaleInfos[j].getMoveX();
            data[i+3] = mvFringeScaleInfos[j].getMoveY();
            data[i+4] = mvFringeScaleInfos[j].getxLimitStart();
            data[i+5] = mvFringeScaleInfos[j].getxLimitEnd();
            data[i+6] = mvFringeScaleInfos[j].getyLimitStart();
            data[i+7] = mvFringeScaleInfos[j].getyLimitEnd();
            data[i+8] = mvFringeScaleInfos[j].getAngle();
            data[i+9] = mvFringeScaleInfos[j].getMultiple();
            data[i+10] = mvFringeScaleInfos[j].getRotateX();
            data[i+11] = mvFringeScaleInfos[j].getRotateY();
            i=i+12;
        }
        return data;
    }

    public float[] getMidtones() {
        return midtones;
    }

    public BuoyInfo[] getMvBuoyInfos() {
        return mvBuoyInfos;
    }

    public MVFringeScaleInfo[] getMvFringeScaleInfos() {
        return mvFringeScaleInfos;
    }

    public float getR() {
        return red;
    }

    public int getScaleInfoLength() {
        return scaleInfoLength;
    }

    public float[] getShowdows() {
        return showdows;
    }

    public void setA(float alpha) {
        this.alpha = alpha;
    }

    public void setB(float blue) {
        this.blue = blue;
    }

    public void setBaseAlpha(float baseAlpha) {
        this.baseAlpha = baseAlpha;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    public void setFilterIndex(int filterIndex) {
        this.filterIndex = filterIndex;
    }

    /**
     * Stores the caller's array, so later changes to it show through getFilterOtherParam.
     */
    public void setFilterOtherParam(float[] filterOtherParam) {
        this.filterOtherParam = filterOtherParam;
    }

    public void setG(float green) {
        this.green = green;
    }

    public void setHighLights(float[] highLights) {
        this.highLights = highLights;
    }

    /**
     * Replaces brightness, contrast and the three tone arrays with the preset for the given level,
     * making new arrays each time so arrays handed out earlier are not changed. It does not set
     * the fringeLevel field; addLevel and oddLevel update that field before calling, and a direct
     * call leaves it as it was. A null level throws NullPointerException from the switch.
     */
    public void setLevel(FringeLevel fringeLevel) {
        switch (fringeLevel) {
            case ZERO:
                this.brightness = 0.130f;
                this.contrast = 1.25f;
                this.showdows = new float[]{0.2f, 0.0f, 0.4f};
                this.midtones = new float[]{0.0f, 0.0f, 0.2f};
                this.highLights = new float[]{0.0f, 0.0f, 0.0f};
                break;
            case ONE:
                this.brightness = 0.130f;
                this.contrast = 1.25f;
                this.showdows = new float[]{0.0f, 0.0f, 0.0f};
                this.midtones = new float[]{0.5f, 0.0f, 0.4f};
                this.highLights = new float[]{0.3f, 0.2f, 0.3f};
                break;
            case TWO:
                this.brightness = 0.076f;
                this.contrast = 1.240f;
                this.showdows = new float[]{0.4f, 0.0f, 0.4f};
                this.midtones = new float[]{0.0f, 0.08f, 0.0f};
                this.highLights = new float[]{0.15f, 0.0f, 0.4f};
                break;
            case THREE:
                this.brightness = 0.10f;
                this.contrast = 1.20f;
                this.showdows = new float[]{0.2f, 0.0f, 0.0f};
                this.midtones = new float[]{0.0f, 0.2f, 0.5f};
                this.highLights = new float[]{0.5f, 0.0f, 0.6f};
                break;
            case FOUR:
                this.brightness = 0.130f;
                this.contrast = 1.25f;
                this.showdows = new float[]{0.0f, 0.0f, 0.0f};
                this.midtones = new float[]{0.0f, 0.0f, 0.0f};
                this.highLights = new float[]{0.4f, 0.0f, 0.2f};
                break;
            case FIVE:
                this.brightness = 0.20f;
                this.contrast = 0.7f;
                this.showdows = new float[]{-0.12f, -0.06f, 0.4f};
                this.midtones = new float[]{0.0f, -0.26f, 0.06f};
                this.highLights = new float[]{0.24f, 0.0f, -0.08f};
                break;
            case SIX:
                this.brightness = 0.130f;
                this.contrast = 1.25f;
                this.showdows = new float[]{0.0f, 0.0f, 0.5f};
                this.midtones = new float[]{0.0f, 0.0f, 0.5f};
                this.highLights = new float[]{0.0f, 0.0f, 0.0f};
                break;
            case SEVEN:
                this.brightness = 0.083f;
                this.contrast = 1.25f;
                this.showdows = new float[]{0.0f, 0.3f, 0.3f};
                this.midtones = new float[]{0.0f, 0.0f, 0.3f};
                this.highLights = new float[]{0.3f, 0.1f, 0.0f};
                break;
            case EIGHT:
                this.brightness = 0.167f;
                this.contrast = 1.30f;
                this.showdows = new float[]{0.3f, -0.4f, 0.3f};
                this.midtones = new float[]{0.0f, 0.0f, -0.12f};
                this.highLights = new float[]{0.3f, 0.0f, -0.08f};
                break;
            // Neutral values: brightness 0, contrast 1 and zero tone shifts. Every current
            // constant has its own case, so only a constant added without a case would reach this
            // branch.
            default:
                this.brightness = 0.0f;
                this.contrast = 1.0f;
                this.showdows = new float[]{0.0f, 0.0f, 0.0f};
                this.midtones = new float[]{0.0f, 0.0f, 0.0f};
                this.highLights = new float[]{0.0f, 0.0f, 0.0f};
                break;
        }
    }

    public void setMidtones(float[] midtones) {
        this.midtones = midtones;
    }

    public void setMvBuoyInfos(BuoyInfo[] mvBuoyInfos) {
        this.mvBuoyInfos = mvBuoyInfos;
    }

    /**
     * Replacing the array also changes the output size of getMVFringeScaleInfoToFloats, which is
     * 12 times this array's length.
     */
    public void setMvFringeScaleInfos(MVFringeScaleInfo[] mvFringeScaleInfos) {
        this.mvFringeScaleInfos = mvFringeScaleInfos;
    }

    public void setR(float red) {
        this.red = red;
    }

    /**
     * Sets the same four fields that getR, getG, getB and getA read.
     */
    public void setRGBA(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * Must not exceed the length of mvFringeScaleInfos, and that many leading slots must be
     * non-null, because getMVFringeScaleInfoToFloats reads them without checks.
     */
    public void setScaleInfoLength(int scaleInfoLength) {
        this.scaleInfoLength = scaleInfoLength;
    }

    public void setShowdows(float[] showdows) {
        this.showdows = showdows;
    }

    /**
     * Shows only the grading values and scale entries; RGBA, filter settings, the bitmap path and
     * buoys are left out.
     */
    @Override
    public String toString() {
        return "MVFringeTextureInfo{" +
                "brightness=" + brightness +
                ", contrast=" + contrast +
                ", showdows=" + Arrays.toString(showdows) +
                ", midtones=" + Arrays.toString(midtones) +
                ", highLights=" + Arrays.toString(highLights) +
                ", scaleInfoLength=" + scaleInfoLength +
                ", mvFringeScaleInfos=" + Arrays.toString(mvFringeScaleInfos) +
                '}';
    }
}
