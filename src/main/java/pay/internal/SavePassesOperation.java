/*
 * The remote step of the save-passes task. Given the connected client, it sends the request to the
 * third-party pay service with savePassesCallback as the reply channel. The result reaches the
 * caller through that callback rather than through completionSource.
 */
package pay.internal;

import android.os.RemoteException;

import com.google.android.gms.pay.zzcd;

import com.google.android.gms.common.api.internal.RemoteCall;

public final class SavePassesOperation implements RemoteOperation {
    public final zzcd request;
    public final SavePassesCallback savePassesCallback;

    public SavePassesOperation(zzcd request, SavePassesCallback savePassesCallback) {
        this.request = request;
        this.savePassesCallback = savePassesCallback;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void execute(Object client, Object completionSource) throws RemoteException {
        // The cast requires the client to be a ThirdPartyPayClient; any other client fails with
        // ClassCastException.
        com.google.android.gms.common.internal.BaseGmsClient gmsClient = (ThirdPartyPayClient) client;
        ((ThirdPartyPayServiceProxy) gmsClient.I()).requestSavePasses(this.request, this.savePassesCallback);
    }
}
