/*
 * Holds a list of vehicle ID strings, which defaults to an empty list.
 */
package me.kuku.pojo

data class CarIds(
    var vehicleIds: List<String> = emptyList(),
)
