/*
 * Base for client-side Binder proxies. A subclass gets a request from newRequestParcel, which
 * already holds the interface token, writes its arguments, and passes the parcel to transact,
 * which sends it synchronously and recycles both parcels.
 */
package pay.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceProxy implements IInterface {
    private final String descriptor;
    private final IBinder binder;

    protected InterfaceProxy(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final IBinder asBinder() {
        return this.binder;
    }

    protected final Parcel newRequestParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    protected final void transact(int i, Parcel parcel) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.binder.transact(i, parcel, reply, 0);
            // Raises any exception the remote side wrote into the reply as a local exception. The
            // finally block still recycles both parcels.
            reply.readException();
        } finally {
            parcel.recycle();
            reply.recycle();
        }
    }
}
