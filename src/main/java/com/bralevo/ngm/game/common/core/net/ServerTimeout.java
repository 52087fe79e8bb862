/*
 * Runs one timer at a time and reports a request class to the error callback if stop is not called
 * before the timeout elapses. start records the class and schedules the shared action; stop
 * cancels and clears the pending handle. The callback is read only when the timer fires, so it may
 * be set after start.
 */
package com.bralevo.ngm.game.common.core.net;

import com.bralevo.core.messages.api.Message;
import com.bralevo.game.context.GameContext;
import com.bralevo.ngm.game.common.core.Callback;
import com.bralevo.utils.timer.Timer;

public class ServerTimeout {

    private Timer timer = GameContext.timer();
    private Timer.Handle handle;
    private int timeout;
    private Runnable timeoutAction;
    private Callback<Class<? extends Message>> errorCallback;
    private Class<? extends Message> requestClass;

    public ServerTimeout(int timeout) {
        this.timeout = timeout;
        timeoutAction = new Runnable() {
            @Override
            public void run() {
                if (errorCallback != null) {
                    errorCallback.done(requestClass);
                }
            }
        };
    }

    public void setErrorCallback(Callback<Class<? extends Message>> errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void start(Class<? extends Message> requestClass) {
        // Cancelling first keeps only the newest request tracked, so an earlier timeout cannot
        // fire with the overwritten class.
        stop();
        this.requestClass = requestClass;
        handle = timer.after(timeout, timeoutAction);
    }

    public void stop() {
        if (handle != null) {
            handle.cancel();
            handle = null;
        }
    }

}
