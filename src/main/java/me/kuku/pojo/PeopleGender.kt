/*
 * Lists three gender values; UNKNOWN is declared first, so its ordinal is zero.
 */
package me.kuku.pojo

enum class PeopleGender {
    UNKNOWN, MAN, WOMEN
}
