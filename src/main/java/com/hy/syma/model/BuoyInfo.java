/*
 * Holds one overlay item: a point, text, resource id, bitmap, bounds rectangle and a type fixed at
 * construction, with getters and a shallow clone. Only type is set here; rId starts at -1 and the
 * other fields start null.
 */
package com.hy.syma.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;

public class BuoyInfo implements Cloneable {

    private Point point;
    private String content;
    private int rId = -1;
    private Bitmap bitmap;
    private RectF rectf;
    private int type;

    public BuoyInfo(int type) {
        this.type = type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getContent() {
        return content;
    }

    public Point getPoint() {
        return point;
    }

    @Override
    public Object clone() {
        // super.clone copies field references, so the copy shares the same Point, Bitmap and RectF
        // objects as the original. The class implements Cloneable, so the catch is not reached and
        // the result is not null.
        BuoyInfo o = null;
        try {
            o = (BuoyInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public RectF getRectf() {
        return rectf;
    }

    public int getType() {
        return type;
    }

    public int getRId() {
        return rId;
    }

    @Override
    public String toString() {
        return "MVBuoyInfo{" +
                "point=" + point +
                ", content='" + content + '\'' +
                ", rId=" + rId +
                ", rectf=" + rectf +
                ", bitmap=" + bitmap +
                ", type=" + type +
                '}';
    }
}
