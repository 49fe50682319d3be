/*
 * Android Handler that delivers each posted object to receive on the handler's looper, casting it
 * unchecked to T, and records whether send has been called since the last reset.
 */
package com.aldano.sf.ui.mainflow.selectseat.utils;

import android.os.Handler;
import android.os.Message;

public abstract class SimpleHandler<T> extends Handler {
    private boolean _hasSent = false;

    public abstract void receive(int what, T data);

    public void send(int what, T data) {
        sendMessage(obtainMessage(what, data));
        _hasSent = true;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        receive(msg.what, (T) msg.obj);
    }

    public boolean hasSentOnce() {
        return _hasSent;
    }

    public void reset() {
        _hasSent = false;
    }

}
