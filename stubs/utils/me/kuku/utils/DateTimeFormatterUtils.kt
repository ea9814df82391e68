// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object DateTimeFormatterUtils {

    @JvmStatic
    fun formatNow(pattern: String): String = format(LocalDateTime.now(), pattern)

    @JvmStatic
    fun format(dateTime: LocalDateTime, pattern: String): String = DateTimeFormatter.ofPattern(pattern).format(dateTime)

    @JvmStatic
    fun parseToLocalDateTime(text: String, pattern: String): LocalDateTime =
        LocalDateTime.parse(text, DateTimeFormatter.ofPattern(pattern))

    /** Epoch milliseconds of the text, read as a time of this machine's zone. */
    @JvmStatic
    fun parse(text: String, pattern: String): Long =
        parseToLocalDateTime(text, pattern).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
