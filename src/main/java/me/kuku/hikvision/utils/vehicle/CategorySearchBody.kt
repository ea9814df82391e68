/*
 * Car category search filter by code and name, both defaulting empty.
 */
package me.kuku.hikvision.utils.vehicle

class CategorySearchBody {
    var categoryCode = ""
    var categoryName = ""
}
