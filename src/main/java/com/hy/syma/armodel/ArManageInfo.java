/*
 * Groups the dispensers for one selectable AR model under a name, which ArModelLoader sets to the
 * model's path. clone makes a shallow copy, so the copy shares the same dispenser list.
 */
package com.hy.syma.armodel;

import java.util.List;

/**
 * 模型管理类
 */

public class ArManageInfo implements Cloneable {

    /**
     * 模型分发器
     */
    private List<ArBaseDispenser> dispensers;
    /**
     * 模型文件路径
     */
    private String name;
    /**
     * 旋转角度
     */
    private float rotation;
    /**
     * 缩放
     */
    private float scale;


    public ArManageInfo(String name, List<ArBaseDispenser> dispensers) {
        this.name = name;
        this.dispensers = dispensers;
    }

    public List<ArBaseDispenser> getDispensers() {
        return dispensers;
    }

    /**
     * rotation and scale are never assigned in this class, so both getters return 0.
     */
    public float getRotation() {
        return rotation;
    }


    public float getScale() {
        return scale;
    }


    public String getName() {
        return name;
    }


    @Override
    public Object clone() {
        ArManageInfo obj = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here and obj is not
            // left null.
            obj = (ArManageInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        return "ARManageInfo{" + "arBaseDispenserList=" + dispensers + '}';
    }


}
