/*
 * Client for the common service. It names the service descriptor and the start action, and turns
 * the binder it receives into a CommonService interface. When the binder already holds an
 * in-process object, that object is reused.
 */
package common.telemetry;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CommonServiceClient extends com.google.android.gms.common.internal.GmsClient
{
    public CommonServiceClient(final Context context, final Looper looper, final com.google.android.gms.common.internal.ClientSettings clientSettings, final com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, final com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, 39, clientSettings, connectionCallbacks, connectionFailedListener);
    }
    
    @Override
    protected final String J() {
        // This descriptor must match the one passed to queryLocalInterface in x below, or the
        // in-process object would never be found.
        return "com.google.android.gms.common.internal.service.ICommonService";
    }
    
    @Override
    public final String K() {
        return "com.google.android.gms.common.service.START";
    }
    
    @Override
    protected final IInterface x(final IBinder binder) {
        CommonService commonService;
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            commonService = null;
        }
        else {
            // Use the in-process implementation when present, otherwise wrap the binder in a proxy.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.ICommonService");
            if (queryLocalInterface instanceof CommonService) {
                commonService = (CommonService)queryLocalInterface;
            }
            else {
                // Any lookup result that is not a CommonService, including null, leads to a new
                // proxy wrapped around the binder.
                commonService = new CommonService(binder);
            }
        }
        return commonService;
    }
}
