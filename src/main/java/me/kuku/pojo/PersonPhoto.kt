/*
 * Holds photo details tied to a person by personId, with every field defaulting to an empty
 * string.
 */
package me.kuku.pojo

data class PersonPhoto(
    var personPhotoIndexCode: String = "",
    var picUri: String = "",
    var serverIndexCode: String = "",
    var personId: String = ""
)
