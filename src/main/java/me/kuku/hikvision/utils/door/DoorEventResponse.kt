/*
 * Holds one paged result of door events: four integer counters plus a mutable list of nested Body
 * records. Every property has a default, so both classes get no-argument constructors and can be
 * filled field by field.
 */
package me.kuku.hikvision.utils.door

class DoorEventResponse {
    var total = 0
    var totalPage = 0
    var pageNo = 0
    var pageSize = 0
    var list: MutableList<Body> = mutableListOf()

    class Body {
        var eventId = ""
        var eventName = ""
        var eventTime = ""
        // Nullable fields stay null when unset, while the plain String fields start empty, so an
        // absent value reads as "".
        var personId: String? = null
        var cardNo: String? = null
        var personName: String? = null
        var orgIndexCode: String? = null
        var orgName: String? = null
        var doorName = ""
        var doorIndexCode = ""
        var doorRegionIndexCode: String? = null
        var picUri: String? = null
        var svrIndexCode: String? = null
        var eventType = 0
        var inAndOutType = 0
        var readerDevIndexCode: String? = null
        var readerDevName: String? = null
        var devIndexCode = ""
        var devName = ""
        var identityCardUri: String? = null
        var receiveTime = ""
        var jobNo: String? = null
        var studentId: String? = null
        var certNo: String? = null
    }
}
