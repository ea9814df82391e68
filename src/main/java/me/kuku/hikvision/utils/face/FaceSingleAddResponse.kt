/*
 * Data class pairing an index code and a face group code with the request's nested face info and
 * picture types.
 */
package me.kuku.hikvision.utils.face

import me.kuku.hikvision.pojo.face.FaceSingleAddRequest

data class FaceSingleAddResponse (
    var indexCode: String = "",
    var faceGroupIndexCode: String = "",
    var faceInfo: FaceSingleAddRequest.FaceInfo,
    var facePic: FaceSingleAddRequest.FacePic
)
