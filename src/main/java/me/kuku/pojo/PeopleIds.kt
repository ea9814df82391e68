/*
 * Wraps a list of person id strings, empty when none are given.
 */
package me.kuku.pojo

data class PeopleIds(
    var personIds: List<String> = listOf()
)
