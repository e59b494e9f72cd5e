/*
 * Routes lifecycle events to a BillingDataSource. Only ON_RESUME triggers its resume() and the
 * catch-all onAny pass returns at once. When a logger is given, the call runs only if the logger
 * approves "resume" for call type 1.
 */
package com.meldaza.angelstarot.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BillingDataSource_LifecycleAdapter implements GeneratedAdapter {

    final BillingDataSource mReceiver;

    BillingDataSource_LifecycleAdapter(BillingDataSource receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event,
                                              boolean onAny, @Nullable MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("resume", 1)) {
                mReceiver.resume();
            }
        }
    }
}
