/*
 * Relays lifecycle events from a LifecycleOwner to one BaseViewModel, so that the model's
 * onCleared runs when the owner is destroyed.
 */
package com.cydatro.lib_common.mvvm.viewmodel;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseViewModel_LifecycleAdapter implements GeneratedAdapter {

    final BaseViewModel mReceiver;

    BaseViewModel_LifecycleAdapter(BaseViewModel receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Calls flagged onAny are ignored; only the specific ON_DESTROY event triggers anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, the call goes through only if approveCall allows it; without a logger
            // it always runs.
            if (!hasLogger || logger.approveCall("onCleared", 1)) {
                // 当收到 ON_DESTROY 时，调用到 onCleared
                mReceiver.onCleared();
            }
        }
    }
}
