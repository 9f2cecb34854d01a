package b7

/**
 * Function Interface Set with four parameters.
 */
interface r_2<in P1, in P2, in P3, in P4, out R> : Function<R>
