/*
 * Holds a start and end time as plain strings, both defaulting empty.
 */
package me.kuku.pojo

data class VehicleTime(
    var startTime: String = "",
    var endTime: String = ""
)
