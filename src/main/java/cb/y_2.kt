package cb

/**
 * Declares no members of its own; everything it offers comes from r1_2.
 */
interface y_2 : r1_2
