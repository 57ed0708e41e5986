/*
 * Broadcast receiver that calls the StateListener set through setMessage for the action
 * com.torreza.christmas.click; other actions, or no listener, do nothing.
 */
package com.torreza.christmas;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LightReceiver extends BroadcastReceiver {

    private LightReceiver.StateListener listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg = intent.getAction();
        if ("com.torreza.christmas.click".equals(msg)) {
            if (listener != null) {
                listener.updateState();
            } 
        } 
    }

    /**
     * Replaces any earlier listener; null turns forwarding off.
     */
    public void setMessage(StateListener l) {
        this.listener = l;

    }

    interface StateListener {
        public void updateState();
    }

}
