/*
 * Turns a failed save-passes task into a Status for SavePassesCallback. An
 * UnsupportedApiCallException becomes status code 1, and any other exception becomes code 3.
 */
package pay.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.UnsupportedApiCallException;

import com.google.android.gms.tasks.OnFailureListener;

public final class SavePassesFailureListener implements FailureListener {
    public final SavePassesCallback callback;

    public SavePassesFailureListener(SavePassesCallback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception e) {
        // onFailure declares no checked exceptions, so anything onStatus throws, including
        // RemoteException, leaves through rethrowUnchecked as the same object.
        try {
            if (e instanceof UnsupportedApiCallException) {
                this.callback.onStatus(new Status(1));
            } else {
                this.callback.onStatus(new Status(3));
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows the callback's checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
