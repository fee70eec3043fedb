/*
 * Entry point for the pay APIs. It defines two separate Api descriptors, Pay.API and
 * Pay.THIRD_PARTY_API, each with its own client key and factory; create returns a PayClient for a
 * context.
 */
package pay;

import android.content.Context;

import androidx.annotation.NonNull;

import v0.n_2;

public class Pay {
    static final com.google.android.gms.common.api.Api.ClientKey PAY_KEY;
    static final com.google.android.gms.common.api.Api.ClientKey THIRD_PARTY_KEY;
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder PAY_FACTORY;
    static final com.google.android.gms.common.api.Api.AbstractClientBuilder THIRD_PARTY_FACTORY;
    @NonNull
    public static final com.google.android.gms.common.api.Api PAY_API;
    @NonNull
    public static final com.google.android.gms.common.api.Api THIRD_PARTY_API;
    
    static {
        PAY_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
        THIRD_PARTY_KEY = new com.google.android.gms.common.api.Api.ClientKey<>();
        PAY_FACTORY = new PayApiClientFactory();
        THIRD_PARTY_FACTORY = new ThirdPartyApiClientFactory();
        // The keys and factories above must be assigned first, since each Api constructor receives
        // them.
        PAY_API = new com.google.android.gms.common.api.Api<>("Pay.API", Pay.PAY_FACTORY, Pay.PAY_KEY);
        THIRD_PARTY_API = new com.google.android.gms.common.api.Api<>("Pay.THIRD_PARTY_API", Pay.THIRD_PARTY_FACTORY, Pay.THIRD_PARTY_KEY);
    }
    
    @NonNull
    public static PayClient create(@NonNull final Context context) {
        // Each call returns a new n_2 instance; nothing is cached between calls.
        return new n_2(context);
    }
}
