// Stand-in for Fotoapparat (io.fotoapparat.result.PendingResult), which no registry here serves.
package io.fotoapparat.result

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * A value worked out on a background thread and handed to the callback on the main thread.
 */
class PendingResult<T> internal constructor(private val compute: () -> T?) {
    fun whenAvailable(callback: (T?) -> Unit) {
        executor.execute {
            val value = compute()
            Handler(Looper.getMainLooper()).post { callback(value) }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "fotoapparat-result").apply { isDaemon = true }
        }
    }
}
