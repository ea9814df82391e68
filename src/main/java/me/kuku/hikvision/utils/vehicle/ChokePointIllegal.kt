/*
 * Holds one violation event as Jackson decodes it from the violation search reply: the aswSyscode
 * key maps onto aswSysCode, and only platePicUri and reason may be null.
 */
package me.kuku.hikvision.utils.vehicle

import com.fasterxml.jackson.annotation.JsonProperty

data class ChokePointIllegal(
    val crossTime: String,
    val eventId: String,
    val plateNo: String,
    val illegalType: Int,
    val speedType: Int,
    val monitoringId: String,
    val monitoringName: String,
    val platePicUri: String?,
    val carPicUri: String,
    @JsonProperty("aswSyscode") val aswSysCode: String,
    val reason: String?,
    val uuid: String,
    val pointIntervalName: String,
    val speed: Int
)
