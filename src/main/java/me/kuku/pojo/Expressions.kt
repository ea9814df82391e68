/*
 * Holds a key, an integer operator code and a list of string values.
 */
package me.kuku.pojo

data class Expressions(var key: String = "", var operator: Int = 0, var values: List<String> = emptyList())
