package b7

/**
 * Function Interface Set with zero parameters.
 */
interface a_2<out R> : Function<R> {
    /**
     * Single call with no arguments; R is covariant, so results may widen.
     */
    fun b(): R
  }
