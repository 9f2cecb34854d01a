/*
 * Keeps the integer c given at construction and returns it from e; subclasses cannot override e or
 * toString.
 */
package c7

import java.io.Serializable

abstract class j_2<out R>(@JvmField val c: Int) : f<R>, Serializable {
    final override fun e(): Int = c

    final override fun toString(): String = p_2.a(this)
}
