/*
 * Client entry point for two pay calls. Each call builds a request object, wraps it in a remote
 * operation and submits it as a task that requires a pay feature. getStatus returns that task.
 * savePasses returns nothing and reports its outcome through a callback tied to the calling
 * activity.
 */
package pay.internal;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.pay.o0_2;
import com.google.android.gms.pay.s_2;
import com.google.android.gms.pay.zzcd;
import com.google.android.gms.pay.zzy;

import pay.Pay;
import pay.PayClient;
import pay.PayFeatures;
import com.google.android.gms.tasks.Task;

public final class PayClientImpl extends b_2 implements PayClient {
    public PayClientImpl(@NonNull Context context) {
        super(context, Pay.THIRD_PARTY_API, com.google.android.gms.common.api.Api.ApiOptions.NO_OPTIONS, b_2.a_2.c);
    }

    @Override // pay.PayClient
    public final Task2<Integer> getStatus(int i) {
        o0_2 builder = new o0_2();
        builder.a(i);
        zzy request = builder.b();
        return e(com.google.android.gms.common.api.internal.TaskApiCall.builder().b(new ReadinessOperation(request)).d(PayFeatures.GET_PAY_API_AVAILABILITY_STATUS).c(false).e(7289).a());
    }

    @Override // pay.PayClient
    public final void savePasses(String passes, Activity activity, int i) {
        s_2 builder = new s_2();
        builder.a(passes);
        zzcd request = builder.b();
        // This one callback goes to both the remote operation and the failure listener, so a
        // service reply and a submission failure land in the same place.
        SavePassesCallback savePassesCallback = new SavePassesCallback(activity, i);
        e(com.google.android.gms.common.api.internal.TaskApiCall.builder().b(new SavePassesOperation(request, savePassesCallback)).d(PayFeatures.SAVE_PASSES).c(false).e(7288).a()).e(new SavePassesFailureListener(savePassesCallback));
    }
}
