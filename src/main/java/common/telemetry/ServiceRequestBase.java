/*
 * Request base whose e method returns the given Status itself as the Result, since Status
 * implements Result.
 */
package common.telemetry;

import com.google.android.gms.common.api.Status;

abstract class ServiceRequestBase extends BaseServiceRequest {
    public ServiceRequestBase(final com.google.android.gms.common.api.GoogleApiClient c) {
        super(c);
    }
    
    @Override
    public final com.google.android.gms.common.api.Result e(final Status status) {
        return status;
    }
}
