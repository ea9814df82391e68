/*
 * Holds the "data" node of the custom person download result reply, which authDownloadDiyResult
 * converts into this class with Jackson.
 */
package me.kuku.hikvision.utils.card

class AuthDownloadDiyResultResponse {
    var total: Int = 0
    var list: List<Body> = arrayListOf()

    /**
     * Each property has a default, so fields absent from the reply keep their initial value.
     */
    class Body {
        var personId: String = ""
        var resourceIndexCode: String = ""
        var channelNo: Int = 0
        var channelIndexCode: String = ""
        var personStatus: Int = 0
        var cardStatus: Int = 0
        var faceStatus: Int = 0
        var configTime: String = ""
        var startTime: String = ""
        var endTime: String = ""
    }

}
