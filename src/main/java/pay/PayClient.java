package pay;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Public surface of the Pay client.
 */
public interface PayClient {
    @NonNull
    k1.g_2<Integer> getStatus(final int type);
    
    void savePasses(@NonNull final String passes, @NonNull final Activity activity, final int requestCode);
}
