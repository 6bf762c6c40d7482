/*
 * Receives a stick event as an id and x, y positions; both implementations treat id 1 as release.
 */
package com.hy.syma.input;

public interface RockerListener {
    void onStick(int ID, float x, float y);
}
