/*
 * Receives incoming binder transactions under the callbacks descriptor and turns transaction 1
 * into an onStatusCode call on the concrete subclass, such as StatusCallback.
 */
package common.telemetry;

import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base stub implementation for {@code com.google.android.gms.common.internal.service.ICommonCallbacks}.
 */
public abstract class CommonCallbacksStub extends q0.b_2 implements CommonCallbacksListener {
    public CommonCallbacksStub() {
        super("com.google.android.gms.common.internal.service.ICommonCallbacks");
    }
    
    @Override
    protected final boolean I2(final int code, final Parcel parcel, final Parcel reply, final int flags) throws RemoteException {
        // Transaction 1 carries a single status code.
        if (code != 1) {
            // Any other code is reported as unhandled by returning false.
            return false;
        }
        final int statusCode = parcel.readInt();
        q0.c.b(parcel);
        // The subclass gets the raw int; StatusCallback, for example, wraps it in a Status.
        this.onStatusCode(statusCode);
        return true;
    }
}
