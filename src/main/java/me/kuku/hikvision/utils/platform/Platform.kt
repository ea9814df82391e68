/*
 * Mutable holder for a platform record: identity and company fields, a placement rectangle with an
 * angle, LED and wait settings, reason strings, and a list of nested cameras.
 */
package me.kuku.hikvision.utils.platform

class Platform {
    var platformId: String = ""
    var companyId: String = ""
    var companyName: String = ""
    var platformName: String = ""
    var createTime: String = ""
    var y: Int = 0
    var x: Int = 0
    var width: Int = 0
    var height: Int = 0
    var angle: Int = 0
    var ledId: String = ""
    var waitTime: Int = 0
    var remainTime: String? = null
    var reasonType: String = ""
    var reasonValue: String = ""
    var reasonJson: String = ""
    /**
     * Nullable, unlike the other Int fields, which default to zero.
     */
    var queueNumberLimit: Int? = null
    var cameras: List<Camera> = emptyList()
    class Camera {
        var cameraId: String = ""
        var cameraName: String = ""
        var berthNo: Int = 0
    }
}
