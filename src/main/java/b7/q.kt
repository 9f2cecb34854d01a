package b7

/**
 * Function Interface Set with three parameters.
 */
interface q<in P1, in P2, in P3, out R>: Function<R>
