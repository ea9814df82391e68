/*
 * Holds a response's code, message and optional payload of type T.
 */
package me.kuku

data class HikvisionResult<T> (
    var code: String = "",
    var msg: String = "",
    var data: T? = null
) {
    /**
     * Throws NumberFormatException if code is not a valid integer.
     */
    fun codeAsInt(): Int = code.toInt()
}
