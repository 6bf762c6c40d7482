/*
 * Callbacks TcpDispatcher uses: update gets raw received bytes, onCommand gets parsed messages.
 */
package com.hy.syma.tcp;

import com.hy.syma.model.JsonInfo;

public interface TcpListener
{
    void update(byte[] recvData);
    void onCommand(JsonInfo jsonInfo);
}
