/*
 * Requests a manual snapshot from one camera and returns the text under data.picUrl, read only
 * after HikCommonUtils.check has run on the response.
 */
package me.kuku.hikvision.utils.video

import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object VideoAbilityUtils {

    fun manualCapture(cameraIndexCode: String): String {
        // the value is written as an escaped JSON string literal
        val jsonNode = HikCommonUtils.api("/api/video/v1/manualCapture", """
            {
                "cameraIndexCode": ${Jackson.objectMapper.writeValueAsString(cameraIndexCode)}
            }
        """.trimIndent())
        HikCommonUtils.check(jsonNode)
        return jsonNode["data"]["picUrl"].asText()
    }

}
