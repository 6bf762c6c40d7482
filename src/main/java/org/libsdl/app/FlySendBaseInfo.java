/*
 * Keeps a name, four ints (Weight, TransDist, Resolution, MagDec) and two limits, alongside two
 * fixed-size byte buffers, data and data2. Callers read or replace the buffers whole through
 * getters and setters. Both buffers are created once, when the object is built, and nothing here
 * writes the other fields into them.
 */
package org.libsdl.app;

import java.util.Arrays;

public class FlySendBaseInfo {
    String Name;
    int Weight=0;
    int TransDist=0;
    int Resolution=0;
    int MagDec=0;
    int Limhigh;
    int Limdistance;

    /**
     * length and length2 must stay declared above data and data2, because those initialisers read
     * them. data gets 16 bytes and data2 gets 10. A later setLength or setLength2 changes only the
     * reported number, not the arrays.
     */
    private int length = 0x10;
    private int length2 = 0x0A;
    private byte[] data = new byte[length];
    private byte[] data2 = new byte[length2];

    /**
     * Returns the live array, so writing into the result changes this object's buffer.
     */
    public byte[] getData() {
        return data;
    }

    public byte[] getData2() {
        return data2;
    }

    public int getLength() {
        return length;
    }

    public int getLength2() {
        return length2;
    }

    public int getLimdistance() {
        return Limdistance;
    }

    public int getLimhigh() {
        return Limhigh;
    }

    public int getMagDec() {
        return MagDec;
    }

    public String getName() {
        return Name;
    }

    public int getResolution() {
        return Resolution;
    }

    public int getTransDist() {
        return TransDist;
    }

    public int getWeight() {
        return Weight;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setData2(byte[] data2) {
        this.data2 = data2;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLength2(int length2) {
        this.length2 = length2;
    }

    public void setLimdistance(int limdistance) {
        Limdistance = limdistance;
    }

    public void setLimhigh(int limhigh) {
        Limhigh = limhigh;
    }

    public void setMagDec(int magDec) {
        MagDec = magDec;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setResolution(int resolution) {
        Resolution = resolution;
    }

    public void setTransDist(int transDist) {
        TransDist = transDist;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }


    /**
     * Omits Limhigh, Limdistance, both lengths and data2. data prints as signed decimal bytes, so
     * a byte 0xFF appears as -1.
     */
    @Override
    public String toString() {
        return "FlySendBaseInfo{" +
                "Name=" + Name +
                ", Weight=" + Weight +
                ", TransDist=" + TransDist +
                ", Resolution=" + Resolution +
                ", MagDec=" + MagDec +
                ", data=" + Arrays.toString(data) +
                '}';
    }
}
