/*
 * Pairs a category code with its name; both default to empty strings.
 */
package me.kuku.pojo

data class CarCategory(
    var categoryCode: String = "",
    var categoryName: String = ""
)
