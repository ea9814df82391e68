// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import me.kuku.pojo.UA
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

object OkHttpUtils {

    // Redirects are not followed: the picture calls read the 302 and its Location themselves.
    @JvmField
    val client: OkHttpClient = OkHttpClient.Builder().followRedirects(false).followSslRedirects(false).build()

    @JvmStatic
    fun post(url: String, body: RequestBody, headers: Map<String, String>): Response =
        client.newCall(Request.Builder().url(url).headers(headers.toHeaders()).post(body).build()).execute()

    @JvmStatic
    fun addJson(json: String): RequestBody = json.toRequestBody("application/json;charset=utf-8".toMediaType())

    @JvmStatic
    fun json(response: Response): JSONObject = response.use { JSON.parseObject(it.body!!.string()) }

    @JvmStatic
    fun addHeaders(cookie: String, referer: String, ua: UA): Headers =
        Headers.Builder().add("Cookie", cookie).add("Referer", referer).add("User-Agent", ua.value).build()
}
