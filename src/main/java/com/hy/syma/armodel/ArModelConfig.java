/*
 * Mutable holder for one model's settings: placement offset, uniform scale, Y rotation, asset
 * paths and life cycle. ArModelLoader fills it from XML, and ArModelDispenser copies it into each
 * new instance's builder. Until setters run, rotateYScope is 0, lifeCycle is -1, scale is 0, and
 * the paths and translation are null.
 */
package com.hy.syma.armodel;

import com.badlogic.gdx.math.Vector3;

/**
 * 模型配置
 */

public class ArModelConfig {
    /**
     * 该模型出现时该模型基点在三维界面坐标系上的坐标
     */
    private Vector3 translation;
    /**
     * 模型缩放比例
     */
    private float scale;
    /**
     * 允许绕y轴旋转一个角度范围
     */
    private float rotateYScope = 0f;
    /**
     * 模型的g3db文件路径
     */
    private String modelPath;
    /**
     * 模型的acc文件路径
     */
    private String accPath;
    /**
     * 该模型的生命周期
     */
    private float lifeCycle = -1;


    /**
     * ArBaseDispenser.getAccPath forwards here.
     */
    public String getAccPath() {
        return accPath;
    }

    /**
     * ArModelDispenser passes this as the animation duration. Any value not above 0, such as the
     * default -1, makes ArModelInstance loop the whole animation clip.
     */
    public float getLifeCycle() {
        return lifeCycle;
    }

    public String getModelPath() {
        return modelPath;
    }

    public float getRotateYScope() {
        return rotateYScope;
    }

    public float getScale() {
        return scale;
    }

    /**
     * Returned without copying; each instance built by ArModelDispenser keeps this same Vector3 as
     * its origin.
     */
    public Vector3 getTranslation() {
        return translation;
    }

    public void setAccPath(String accPath) {
        this.accPath = accPath;
    }

    public void setLifeCycle(float lifeCycle) {
        this.lifeCycle = lifeCycle;
    }

    public void setModelPath(String modelPath) {
        this.modelPath = modelPath;
    }

    public void setRotateYScope(float rotateYScope) {
        this.rotateYScope = rotateYScope;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setTranslation(Vector3 translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names: translation appears as soleTrnVector3
        // and modelPath as g3dbPath.
        return "ARModelConfig{" +
                "soleTrnVector3=" + translation +
                ", scale=" + scale +
                ", rotateYScope=" + rotateYScope +
                ", g3dbPath='" + modelPath + '\'' +
                ", accPath='" + accPath + '\'' +
                '}';
    }
}
