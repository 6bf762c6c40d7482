/*
 * Pairs an index with a type code, both fixed at construction and read through getters; toString
 * prints type before index.
 */
package com.hy.syma.model;

public class ViewTypeInfo {

    private int index;
    private int type;

    public ViewTypeInfo(int index, int type) {
        this.index = index;
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ViewTypeInfo{" +
                "type=" + type +
                ", index=" + index +
                '}';
    }
}
