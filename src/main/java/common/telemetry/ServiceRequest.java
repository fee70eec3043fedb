/*
 * Request that registers a StatusCallback on the connected CommonService. The callback holds this
 * request, so the status code the service later sends completes it.
 */
package common.telemetry;

import android.os.RemoteException;

final class ServiceRequest extends ServiceRequestBase {
    ServiceRequest(final CommonServiceCaller commonServiceCaller, final com.google.android.gms.common.api.GoogleApiClient c) {
        super(c);
    }
    
    @Override
    protected final void q(final com.google.android.gms.common.api.Api.AnyClient client) throws RemoteException {
        ((CommonService)((CommonServiceClient)client).I()).registerCallback(new StatusCallback(this));
    }
}
