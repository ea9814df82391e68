/*
 * Mutable data class holding person search criteria; every filter defaults to null, so callers set
 * only what they need.
 */
package me.kuku.pojo

data class PersonQuery(
    var personIds: String? = null,
    var personName: String? = null,
    var gender: Int? = null,
    var orgIndexCodes: String? = null,
    var certificateType: Int? = null,
    var certificateNo: String? = null,
    var pageNo: Int = 1,
    var pageSize: Int = 100,
    var isSubOrg: Boolean? = null,
    var cardNo: String? = null,
    var plateNo: String? = null,
    var orderBy: String? = null,
    var orderType: String? = null,
    var expressions: List<Expressions>? = null,
)
