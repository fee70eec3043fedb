package cb

/**
 * Declares no members of its own; everything it offers comes from Job.
 */
interface y_2 : kotlinx.coroutines.Job
