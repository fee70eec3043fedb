/*
 * Completes the readiness task from a status-code callback, rewriting some codes before handing
 * them to the task.
 */
package pay.internal;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

final class ReadinessResultCallback extends CallbackBase {
    final TaskCompletionSource callback;

    ReadinessResultCallback(TaskCompletionSource taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    @Override // pay.internal.CallbackBase
    public final void onStatusCode(Status status, int i) {
        // When status.S() holds and the code is 3, the task gets Status.y and a null value
        // instead.
        if (status.S() && i == 3) {
            TaskUtils.setResult(Status.y, null, this.callback);
        } else if (i == 1) {
            TaskUtils.setResult(status, 2, this.callback);
        } else {
            TaskUtils.setResult(status, i, this.callback);
        }
    }
}
