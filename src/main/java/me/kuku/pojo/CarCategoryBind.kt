/*
 * Carries vehicle IDs as one string, optional category and region codes, and an operation
 * defaulting to 1.
 */
package me.kuku.pojo

data class CarCategoryBind(
    var vehicleIds: String = "",
    var categoryCode: String? = null,
    var regionIndexCode: String? = null,
    var operation: Int = 1,
)
