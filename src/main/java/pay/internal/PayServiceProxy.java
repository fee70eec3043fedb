/*
 * A Binder proxy bound to the IPayService interface token; it adds no calls of its own.
 */
package pay.internal;

import android.os.IBinder;

public final class PayServiceProxy extends InterfaceProxy {
    PayServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.pay.internal.IPayService");
    }
}
