package common.telemetry;

import androidx.annotation.NonNull;

/**
 * Registration point for the "Common.API" client; the key, factory and API object below are wired
 * together once, in the static initializer.
 */
public final class CommonApi
{
    @NonNull
    public static final com.google.android.gms.common.api.a_2.g_2<CommonServiceClient> CLIENT_KEY;
    private static final com.google.android.gms.common.api.a_2.a_3 CLIENT_FACTORY;
    @NonNull
    public static final com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.d_3> COMMON_API;
    public static final CommonServiceCaller SERVICE_CALLER;
    
    static {
        // The key must exist before COMMON_API is built, because the API constructor receives it.
        CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<CommonServiceClient>();
        CLIENT_FACTORY = new CommonClientFactory();
        // This is built after CLIENT_FACTORY and CLIENT_KEY so it never receives a null factory or
        // key.
        COMMON_API = new com.google.android.gms.common.api.a_2<com.google.android.gms.common.api.a_2.d_2.d_3>("Common.API", CommonApi.CLIENT_FACTORY, CommonApi.CLIENT_KEY);
        SERVICE_CALLER = new CommonServiceCaller();
    }
}
