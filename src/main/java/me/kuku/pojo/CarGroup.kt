/*
 * Holds a text and strKey pair; it has no defaults, so both are required.
 */
package me.kuku.pojo

data class CarGroup(
    var text: String,
    var strKey: String,
)
