/*
 * Declares a function type that also reports an integer through e.
 */
package c7

interface f<out R> : Function<R> {
    fun e(): Int
  }
