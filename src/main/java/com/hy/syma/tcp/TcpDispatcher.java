/*
 * Process-wide hub between the TCP service and the rest of the app. TcpManager attaches itself,
 * and its reader thread calls dispatchCommand or dispatchBytes, which pass each message to every
 * registered listener in the order added. Sends and status queries are forwarded to the attached
 * manager.
 */
package com.hy.syma.tcp;

import android.content.Context;

import com.hy.syma.model.JsonInfo;

import java.util.ArrayList;
import java.util.List;

public class TcpDispatcher
{
    private static TcpDispatcher instance;
    private Context context;
    private TcpManager manager;

    private List<TcpListener> listeners = new ArrayList<TcpListener>();

    public TcpDispatcher(Context appContext)
    {
        this.context = appContext;
    }
    
    /**
     * Created on the first call; later calls ignore their context and return the same instance.
     */
    public static TcpDispatcher getInstance(Context appContext) {
        if (instance == null) {
            instance = new TcpDispatcher(appContext);
        }
        return instance;
    }
    
    public boolean isConnected() {
        if(manager != null) {
            return manager.isConnected();
        }
        return false;
    }

    public boolean isReady()
    {
        if (manager != null)
        {
            return manager.isReady();
        }
        return false;
    }
    public void dispatchCommand(JsonInfo jsonInfo) {
        for (int i = 0; i < listeners.size(); i ++) {
            listeners.get(i).onCommand(jsonInfo);
        }
    }

    public void dispatchBytes(byte[] data) {
        for (int i = 0; i < listeners.size(); i ++) {
            listeners.get(i).update(data);
        }
    }
    
    public void addListener(TcpListener listener) {
        this.listeners.add(listener);
    }
    
    /**
     * Synchronized, with a 50 ms pause first, so text sends from several threads go out one at a
     * time and at least 50 ms apart. An interrupt is only logged and the send still happens.
     * Requires attach to have run.
     */
    public synchronized boolean sendText(String text) {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return manager.sendText(text);
    }

    public boolean sendBytes(byte[] data) {
    	return manager.sendBytes(data);
    }

    public void attach(TcpManager manager) {
        this.manager = manager;
    }

    public void restart()
    {
        if (manager != null)
        {
            manager.closeSocket(true);
        }
    }

    public void removeListener(TcpListener listener)
    {
        this.listeners.remove(listener);
    }
}
