package c7

/**
 * Reference to class
 *
 * toString() returns the class plus a "Kotlin reflection is not available" message.
 */
@SinceKotlin("1.1")
class k_2(jClass: Class<*>) : c_2 {
    @JvmField
    val a: Class<*> = jClass

    override fun a(): Class<*> = a

    /**
     * Equal exactly when both wrap the same Class; hashCode agrees with that.
     */
    override fun equals(other: Any?) = other is k_2 && a == other.a
    override fun hashCode(): Int = a.hashCode()
    override fun toString(): String = "$a (Kotlin reflection is not available)"

}
