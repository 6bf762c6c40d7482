/*
 * Numbered holder for a byte payload plus a list of related objects and one extra value; data
 * stays null until setData, and items starts empty.
 */
package com.hy.syma.record;

import java.util.ArrayList;
import java.util.List;

public class Packet {
    private byte[] data;
    public final int index;
    public List<Object> items;
    public Object extra;

    public Packet(int index) {
        this.index = index;
        this.items = new ArrayList<>();
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
