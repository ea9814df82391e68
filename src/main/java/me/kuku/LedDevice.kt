/*
 * Identifies one LED device by id and name, with a pId reference.
 */
package me.kuku

data class LedDevice(
    var id: String = "",
    var name: String = "",
    var pId: String = ""
)
