package cb

internal data class z_2(
    @JvmField val a: Any?,
    @JvmField val b: k_2? = null,
    @JvmField val c: ((cause: Throwable) -> Unit)? = null,
    @JvmField val d: Any? = null,
    @JvmField val e: Throwable? = null // non-null when cancelled

) {
    /**
     * True only when a cancel cause was recorded in e.
     */
    fun c(): Boolean = e != null

    /**
     * Invokes the cancel handler [b] and the cancellation callback [c] if present.
     */
    fun d(cont: n_2<*>, cause: Throwable) {
        // The cancel handler runs before the cancellation callback, and each is skipped when null.
        b?.let { cont.j(it, cause) }
        c?.let { cont.n(it, cause) }
    }

    override fun toString(): String =
        "CompletedContinuation(result=$a, cancelHandler=$b, onCancellation=$c, idempotentResume=$d, cancelCause=$e)"
}
