/*
 * Face group record with index code, name and description, each defaulting to empty.
 */
package me.kuku.hikvision.utils.face

data class FaceGroupSingleAddResponse(
    var indexCode: String = "",
    var name: String = "",
    var description: String = ""
)
