/*
 * Declares a one-argument function type that can be called directly, since invoke is an operator.
 */
package b7

interface l_2<in P1, out R> : Function<R> {
    operator fun invoke(value: P1): R
  }
