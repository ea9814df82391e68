/*
 * Keeps the reply's code and msg beside the page, so callers reach results through data.list.
 * Every property has a default, so a new instance is empty rather than null.
 */
package me.kuku.hikvision.pojo.door

/**
 * The whole online-status reply of readers and access devices alike.
 */
class DoorOnlineReaderResponse {
    var code: String = ""
    var msg: String = ""
    var data: Data = Data()

    class Data {
        var total: Int = 0
        var pageNo: Int = 0
        var pageSize: Int = 0
        var list: List<Online> = emptyList()
    }

    class Online {
        var indexCode: String = ""
        var cn: String = ""
        var regionIndexCode: String = ""
        var ip: String = ""
        var online: Int = 0
    }
}
