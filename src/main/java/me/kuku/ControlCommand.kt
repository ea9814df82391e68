/*
 * Pairs each control command with the integer it sends as code.
 */
package me.kuku

enum class ControlCommand(val code: Int) {
    OFF(0), ON(1), ALWAYS_OPEN(3)
}
