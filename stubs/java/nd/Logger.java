// Stand-in for nd.Logger, a logging helper that no served library holds.
package nd;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    /**
     * Writes the message to the debug log.
     */
    public static void log(String message) {
        Log.d(TAG, message);
    }
}
