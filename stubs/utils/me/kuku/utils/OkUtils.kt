// Stand-in for the maker's utility library (me.kuku.utils), which can't be had: only the members
// that this library calls, written from its callers.
package me.kuku.utils

import com.fasterxml.jackson.databind.JsonNode
import okhttp3.RequestBody
import okhttp3.Response

object OkUtils {

    @JvmStatic
    fun json(body: String): RequestBody = OkHttpUtils.addJson(body)

    @JvmStatic
    fun json(response: Response): JsonNode = response.use { Jackson.objectMapper.readTree(it.body!!.string()) }
}
