package cb

/**
 * Each accessor returns the same instance, fixed once when this object initialises.
 */
object z0_2 {
    private val b: g0_2 = kotlinx.coroutines.scheduling.c.w
    private val c_3: g0_2 = n2_2.c
    private val d: g0_2 = kotlinx.coroutines.scheduling.b_2.e

    @JvmStatic
    fun a(): g0_2 = b

    @JvmStatic
    fun b(): g0_2 = d

    @JvmStatic
    fun c(): b2_2 = kotlinx.coroutines.internal.r_2.c
}
