/*
 * Holds one parking record: its own code, its parent's code, its name, and timestamps kept as
 * strings.
 */
package me.kuku

data class Park(
    var parkIndexCode: String,
    var parentParkIndexCode: String,
    var parkName: String,
    var createTime: String,
    var updateTime: String
)
