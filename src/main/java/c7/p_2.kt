package c7

/**
 * Renders a lambda for toString(): the generic function interface its class implements first,
 * without the "kotlin.jvm.functions." prefix.
 */
object p_2 {
    @JvmStatic
    fun a(lambda: j_2<*>): String {
        val result = lambda.javaClass.genericInterfaces[0].toString()
        return if (result.startsWith("kotlin.jvm.functions.")) result.substring("kotlin.jvm.functions.".length) else result
    }
}
