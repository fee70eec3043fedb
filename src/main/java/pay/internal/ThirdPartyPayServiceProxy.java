/*
 * Client proxy for the third-party pay service. Each method writes the interface token, the
 * request parcelable and the callback binder, in that order. It then sends a synchronous
 * transaction: code 2 for readiness, code 3 for saving passes.
 */
package pay.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.pay.zzcd;
import com.google.android.gms.pay.zzy;

public final class ThirdPartyPayServiceProxy extends InterfaceProxy {
    ThirdPartyPayServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.pay.internal.IThirdPartyPayService");
    }

    public final void requestEmoneyReadiness(zzy request, PayServiceCallbacks payServiceCallbacks) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeParcelable(parcel, request);
        // The cast requires the callback to be a Binder, such as a PayServiceCallbacksStub. Any
        // other implementation throws ClassCastException before anything is sent.
        parcel.writeStrongBinder((IBinder) payServiceCallbacks);
        transact(2, parcel);
    }

    public final void requestSavePasses(zzcd request, PayServiceCallbacks payServiceCallbacks) throws RemoteException {
        Parcel parcel = newRequestParcel();
        ParcelHelper.writeParcelable(parcel, request);
        parcel.writeStrongBinder((IBinder) payServiceCallbacks);
        transact(3, parcel);
    }
}
