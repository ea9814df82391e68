/*
 * Mutable holder for an id, indexCode and name, each defaulting to an empty string.
 */
package me.kuku.pojo

data class ParkWeb(
    var id: String = "",
    var indexCode: String = "",
    var name: String = ""
)
