/*
 * Holds a person ID paired with a face ID, both defaulting to empty strings.
 */
package me.kuku.pojo

data class PeopleResult(
        var personId: String = "",
        var faceId: String = "")
