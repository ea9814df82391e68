package me.kuku

import me.kuku.pojo.UA
import me.kuku.utils.OkHttpUtils
import okhttp3.Headers

data class HikvisionCookie (
    var castgc: String = "",
    var porJSessionId: String = "",
    var pmsJSessionId: String = ""
) {

    val prefix = "JSESSIONID="
    /**
     * Built from castgc on each read, so a castgc assigned later is the one sent.
     */
    val fixed get() = "CASTGC=$castgc ; "

    /**
     * With castgc "a" and porJSessionId "b" this yields "CASTGC=a ; JSESSIONID=b".
     */
    fun porCookie(): String = fixed + prefix + porJSessionId

    fun pmsCookie(): String = fixed + prefix + pmsJSessionId

    fun toPorHeader(referer: String = "", ua: UA = UA.PC): Headers = OkHttpUtils.addHeaders(porCookie(), referer, ua)

    fun toPmsHeader(referer: String = "", ua: UA = UA.PC): Headers = OkHttpUtils.addHeaders(pmsCookie(), referer, ua)

}
