/*
 * Holds dispatchers captured once at object initialization; a() returns field b, b() returns field
 * d, and c() reads the main dispatcher on every call.
 */
package cb

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher

object z0_2 {
    private val b: CoroutineDispatcher = kotlinx.coroutines.scheduling.c.w
    private val c_3: CoroutineDispatcher = n2_2.c
    private val d: CoroutineDispatcher = kotlinx.coroutines.scheduling.b_2.e

    @JvmStatic
    fun a(): CoroutineDispatcher = b

    @JvmStatic
    fun b(): CoroutineDispatcher = d

    @JvmStatic
    fun c(): MainCoroutineDispatcher = kotlinx.coroutines.internal.r_2.c
}
