/*
 * Typed data of the v2 person add call, holding the new person and face ids.
 */
package me.kuku.hikvision.utils.resource

class PersonAddResponse {
    var personId: String = ""
    var faceId: String = ""
}
