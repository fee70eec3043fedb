/*
 * Builds the Common.API client: from the connection inputs it returns a new CommonServiceClient
 * tied to the same context, looper, settings and callbacks.
 */
package common.telemetry;

import android.content.Context;
import android.os.Looper;

final class CommonClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client d(Context context, Looper looper, com.google.android.gms.common.internal.ClientSettings clientSettings, Object o, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks connectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // The cast makes any non-null options of another type fail with ClassCastException. The
        // client is built without the options.
        final com.google.android.gms.common.api.Api.ApiOptions.NoOptions options = (com.google.android.gms.common.api.Api.ApiOptions.NoOptions)o;
        return new CommonServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
