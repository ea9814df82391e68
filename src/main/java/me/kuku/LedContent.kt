/*
 * Pairs a line number with its display text; each instance starts with the same font setting.
 */
package me.kuku

class LedContent(var line: Int, var showConfig: String) {
    var fontConfig: String = "[1,1,1]"
}
