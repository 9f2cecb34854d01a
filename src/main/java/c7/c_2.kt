package c7

/**
 * A declaration container backed by a Java class.
 */
interface c_2 {
    fun a(): Class<*>
}
