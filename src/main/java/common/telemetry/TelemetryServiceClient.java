/*
 * Client for the telemetry service. It keeps the options supplied by TelemetryClientFactory and
 * exposes them as a Bundle. It also names the descriptor and the start action, and turns a binder
 * into a ClientTelemetryService, reusing an in-process object when one is present.
 */
package common.telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;

public final class TelemetryServiceClient extends com.google.android.gms.common.internal.GmsClient
{
    private final d0.m_2 options;
    
    public TelemetryServiceClient(final Context context, final Looper looper, final com.google.android.gms.common.internal.ClientSettings clientSettings, final d0.m_2 options, final c0.d_2 connectionCallbacks, final c0.h_2 connectionFailedListener) {
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        // F calls b() on these options each time it runs, so a null options object would make F
        // fail.
        this.options = options;
    }
    
    @Override
    public final Feature[] A() {
        // The features reported here come from q0.f_2.b, while TelemetryClient declares q0.f_2.a
        // on each call.
        return q0.f_2.b;
    }
    
    @Override
    protected final Bundle F() {
        return this.options.b();
    }
    
    @NonNull
    @Override
    protected final String J() {
        // This must stay identical to the descriptor passed to queryLocalInterface in x, or the
        // in-process lookup would miss.
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }
    
    @NonNull
    @Override
    protected final String K() {
        return "com.google.android.gms.common.telemetry.service.START";
    }
    
    @Override
    protected final boolean N() {
        return true;
    }
    
    @Override
    public final int p() {
        return 203400000;
    }
    
    @Nullable
    @Override
    protected final IInterface x(final IBinder binder) {
        ClientTelemetryService clientTelemetryService;
        // A null binder gives null. A non-null binder whose local object is not a
        // ClientTelemetryService gets a new proxy.
        if (binder == null) {
            clientTelemetryService = null;
        }
        else {
            // Use the in-process implementation when present, otherwise wrap the binder in a proxy.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
            if (queryLocalInterface instanceof ClientTelemetryService) {
                clientTelemetryService = (ClientTelemetryService)queryLocalInterface;
            }
            else {
                clientTelemetryService = new ClientTelemetryService(binder);
            }
        }
        return clientTelemetryService;
    }
}
