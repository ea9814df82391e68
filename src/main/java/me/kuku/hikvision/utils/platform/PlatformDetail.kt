/*
 * Mutable holder for a platform's status as seen by one camera: a numeric status, plate numbers,
 * loading rate, door state, worker count and event times. Most fields are nullable and default to
 * null.
 */
package me.kuku.hikvision.utils.platform

class PlatformDetail {
    var ledContent: String? = null
    var platformId: String = ""
    var platformName: String = ""
    var cameraId: String = ""
    var status: Int = 0
    var rearPlateNo: String? = null
    var loadingRate: String? = null
    var doorState: String? = null
    var workingPerson: Int = 0
    var lastEventTime: String? = null
    var startTime: String? = null
    var frontPlateNo: String? = null
    /**
     * Nullable Int, whereas isCalling holds its value as a nullable String.
     */
    var isUsedInLastHour: Int? = null
    var lastAlarmTime: String? = null
    var loadingRateValue: String? = null
    var errorParkCorrect: String? = null
    var isCalling: String? = null
}
