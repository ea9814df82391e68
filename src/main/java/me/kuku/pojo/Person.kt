/*
 * Holds one person record, including its nested photo data, as a mutable data class.
 */
package me.kuku.pojo

/**
 * All parameters have defaults, so the class can be built with no arguments.
 */
data class Person(
    var personId: String = "",
    var personName: String = "",
    var gender: Int = 0,
    var orgIndexCode: String = "",
    var phoneNo: String = "",
    var jobNo: String = "",
    var certificateType: Int = 0,
    var certificateNo: String = "",
    var createTime: String = "",
    var updateTime: String = "",
    var orgPath: String = "",
    var orgPathName: String = "",
    var personPhoto: PersonPhoto = PersonPhoto()
)
