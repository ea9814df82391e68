// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

object MyUtils {

    @JvmStatic
    fun randomLetterLowerNum(n: Int): String {
        val chars = ('a'..'z') + ('0'..'9')
        return (1..n).map { chars.random() }.joinToString("")
    }
}
