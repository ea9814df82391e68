/*
 * Holds one person record from the page that PersonUtils.search returns. Fields the response omits
 * keep their defaults: empty strings, zero, or an empty list for personPhoto.
 */
package me.kuku.hikvision.utils.resource

class PersonSearchBody {
    var personId: String = ""
    var personName: String = ""
    var gender: Int = 0
    var orgPath: String = ""
    var orgIndexCode: String = ""
    var orgPathName: String = ""
    var certificateType: Int = 0
    var certificateNo: String = ""
    var createTime: String = ""
    var updateTime: String = ""
    var phoneNo: String = ""
    var jobNo: String = ""
    var personPhoto: List<PersonPhoto> = listOf()

    class PersonPhoto {
        var personPhotoIndexCode: String = ""
        var personId: String = ""
        var picUri: String = ""
        var serverIndexCode: String = ""
    }
}
