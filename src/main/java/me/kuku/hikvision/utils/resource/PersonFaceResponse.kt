/*
 * Typed data returned by both the face add and the face update calls.
 */
package me.kuku.hikvision.utils.resource

class PersonFaceResponse {
    var faceId: String = ""
    var faceUrl: String = ""
    var personId: String? = ""
}
