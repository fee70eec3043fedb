/*
 * Base for requests run on a client, each bound to CommonApi.COMMON_API through its constructor.
 */
package common.telemetry;

abstract class BaseServiceRequest extends com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl {
    public BaseServiceRequest(final com.google.android.gms.common.api.GoogleApiClient c) {
        super(CommonApi.COMMON_API, c);
    }
}
