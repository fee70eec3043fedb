/*
 * Contract returned by Pay.create; getStatus answers asynchronously through a Task of Integer.
 */
package pay;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface PayClient {
    @NonNull
    com.google.android.gms.tasks.Task<Integer> getStatus(final int type);
    
    void savePasses(@NonNull final String passes, @NonNull final Activity activity, final int requestCode);
}
