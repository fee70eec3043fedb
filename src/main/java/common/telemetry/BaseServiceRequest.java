package common.telemetry;

/**
 * Binds every request in this hierarchy to COMMON_API so it runs on that API's client.
 */
abstract class BaseServiceRequest extends com.google.android.gms.common.api.internal.b_2 {
    public BaseServiceRequest(final com.google.android.gms.common.api.c c) {
        super(CommonApi.COMMON_API, c);
    }
}
