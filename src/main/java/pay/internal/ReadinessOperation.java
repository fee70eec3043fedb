/*
 * The remote step of the getStatus task. Run with the connected client, it asks the service proxy
 * for e-money readiness and passes a callback that completes the task's completion source.
 */
package pay.internal;

import android.os.RemoteException;

import com.google.android.gms.pay.zzy;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReadinessOperation implements RemoteOperation {
    public final zzy request;

    public ReadinessOperation(zzy request) {
        this.request = request;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void execute(Object client, Object completionSource) throws RemoteException {
        // Both arguments arrive untyped, so a client or source of the wrong type fails here with
        // ClassCastException.
        com.google.android.gms.common.internal.BaseGmsClient gmsClient = (ThirdPartyPayClient) client;
        ((ThirdPartyPayServiceProxy) gmsClient.I()).requestEmoneyReadiness(this.request, new ReadinessResultCallback((TaskCompletionSource) completionSource));
    }
}
