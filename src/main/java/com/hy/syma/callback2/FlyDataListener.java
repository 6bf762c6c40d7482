/*
 * Receives flight data through one callback for each of the four info types from org.libsdl.app,
 * plus integer status and error codes.
 */
package com.hy.syma.callback2;

import org.libsdl.app.FlyReceiveBaseInfo;
import org.libsdl.app.FlyReceiveGPSInfo;
import org.libsdl.app.FlyReceiveInfo;
import org.libsdl.app.FlyReceiveTmpInfo;

public interface FlyDataListener {

    public void onInfo(FlyReceiveInfo flyInfo);

    public void onBaseInfo(FlyReceiveBaseInfo flyBaseInfo);

    public void onGpsInfo(FlyReceiveGPSInfo flyGpsInfo);

    public void onTmpInfo(FlyReceiveTmpInfo flyTmpInfo);

    public void onStatusCode(int code);

    public void onErrorCode(int code);
}
