/*
 * Builds the client behind Pay.API. The options are cast to NotRequiredOptions, so a non-null
 * object of another type fails, and a new v0.b_2 is built from the context, looper, settings and
 * callbacks alone.
 */
package pay;

import android.content.Context;
import android.os.Looper;

final class PayApiClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {
    @Override
    public final com.google.android.gms.common.api.Api.Client c(final Context context, final Looper looper, final com.google.android.gms.common.internal.ClientSettings clientSettings, final Object o, final c0.d_2 connectionCallbacks, final c0.h_2 connectionFailedListener) {
        final com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions options = (com.google.android.gms.common.api.Api.ApiOptions.NotRequiredOptions)o;
        return new v0.b_2(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
