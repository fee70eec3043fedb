/*
 * Static registry for the Common.API. It holds a client key, a factory that builds
 * CommonServiceClient instances, the Api descriptor joining the two, and one shared
 * CommonServiceCaller that starts calls.
 */
package common.telemetry;

import androidx.annotation.NonNull;

public final class CommonApi
{
    @NonNull
    public static final com.google.android.gms.common.api.Api.ClientKey<CommonServiceClient> CLIENT_KEY;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder CLIENT_FACTORY;
    @NonNull
    public static final com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions> COMMON_API;
    public static final CommonServiceCaller SERVICE_CALLER;
    
    static {
        // The key and the factory are created first because the Api constructor below takes both;
        // reordering these lines would hand it null.
        CLIENT_KEY = new com.google.android.gms.common.api.Api.ClientKey<CommonServiceClient>();
        CLIENT_FACTORY = new CommonClientFactory();
        COMMON_API = new com.google.android.gms.common.api.Api<com.google.android.gms.common.api.Api.ApiOptions.NoOptions>("Common.API", CommonApi.CLIENT_FACTORY, CommonApi.CLIENT_KEY);
        SERVICE_CALLER = new CommonServiceCaller();
    }
}
