/*
 * Base for server-side Binder stubs. onTransact checks the interface token on application codes
 * and then hands the call to the subclass's dispatch. asBinder returns the stub itself, so it can
 * be written straight into a parcel.
 */
package pay.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    protected InterfaceStub(String descriptor) {
        attachInterface(this, "com.google.android.gms.pay.internal.IPayServiceCallbacks");
    }

    public final IBinder asBinder() {
        return this;
    }

    // Subclasses handle the interface's own transaction codes here.
    protected boolean dispatch(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    public final boolean onTransact(int i, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above 0xFFFFFF are system transactions handled by Binder itself.
        if (i <= 16777215) {
            // enforceInterface throws SecurityException when the caller's token does not match the
            // attached descriptor, so such a call never reaches dispatch.
            parcel.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(i, parcel, reply, flags)) {
            return true;
        }
        // A system code that Binder itself does not handle also falls through to dispatch, without
        // a token check.
        return dispatch(i, parcel, reply, flags);
    }
}
