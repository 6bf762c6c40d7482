/*
 * Empty marker interface; it declares no methods.
 */
package com.hy.syma.input;

public interface EventMarker {
}
