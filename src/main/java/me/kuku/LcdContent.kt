/*
 * Pairs a line number with the secText string for that line.
 */
package me.kuku

data class LcdContent(
    val line: Int,
    val secText: String
)
