/*
 * Declares a two-argument function type whose single call point is g.
 */
package b7

interface p_2<in P1, in P2, out R> : Function<R> {
    fun g(first: P1, second: P2): R
  }
