package pay;

import android.content.Context;
import android.os.Looper;

final class ThirdPartyApiClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(final Context context, final Looper looper, final d0.b_2 clientSettings, final Object o, final c0.d_2 connectionCallbacks, final c0.h_2 connectionFailedListener) {
        // The options cast is checked but unused; the client gets no options.
        final com.google.android.gms.common.api.a_2.d_2.e_2 options = (com.google.android.gms.common.api.a_2.d_2.e_2)o;
        return new v0.c(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
