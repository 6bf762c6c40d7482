/*
 * Four rotation states: NORMAL and three named by angle.
 */
package com.hy.syma.util;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
