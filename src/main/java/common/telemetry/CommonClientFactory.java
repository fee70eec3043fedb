package common.telemetry;

import android.content.Context;
import android.os.Looper;

/**
 * Builds the client for COMMON_API when a connection is requested.
 */
final class CommonClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 d(Context context, Looper looper, d0.b_2 clientSettings, Object o, com.google.android.gms.common.api.c.b_2 connectionCallbacks, com.google.android.gms.common.api.c.c_2 connectionFailedListener) {
        // The options object is cast but not passed on, so the client ignores any options.
        final com.google.android.gms.common.api.a_2.d_2.d_3 options = (com.google.android.gms.common.api.a_2.d_2.d_3)o;
        return new CommonServiceClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
