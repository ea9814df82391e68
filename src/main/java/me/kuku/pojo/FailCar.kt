/*
 * Pairs an integer client id with a code and a message string.
 */
package me.kuku.pojo

/**
 * Defaults are zero and empty strings, and no property is nullable.
 */
data class FailCar (
   var clientId: Int = 0,
   var code: String = "",
   var message: String = ""
)
