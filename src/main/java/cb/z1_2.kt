/*
 * A coroutine that prepares its body's continuation at construction and passes it to gb.a_2.b only
 * when w0 runs.
 */
package cb

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted

internal class z1_2<T>(
    parentContext: CoroutineContext,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> T
) : s0_2<T>(parentContext, false) {
    /**
     * The coroutine itself serves as both the block's receiver scope and its completion.
     */
    private val q: Continuation<Unit> = block.createCoroutineUnintercepted(this, this)

    override fun w0() {
        gb.a_2.b(q, this)
    }
}
