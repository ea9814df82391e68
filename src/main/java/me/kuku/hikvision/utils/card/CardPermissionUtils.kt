/*
 * Wraps the access-control authorization download endpoints. Each method sends its request through
 * HikCommonUtils.api to a fixed path and passes the JSON reply to HikCommonUtils.check. Where a
 * result is needed, it then converts the reply's "data" node with the shared Jackson mapper. The
 * task methods share one Task: authAddTask returns it, and authTaskStart, authTaskProgress and
 * authTaskDelete send it back as their request body. Only the two custom-download methods call api
 * without the trailing false argument.
 */
package me.kuku.hikvision.utils.card

import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.card.AuthAddTaskRequest
import me.kuku.hikvision.pojo.card.AuthDownloadDiyRequest
import me.kuku.hikvision.pojo.card.AuthDownloadDiyResultRequest
import me.kuku.hikvision.pojo.card.AuthTaskAddDataRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object CardPermissionUtils {

    @JvmStatic
    fun authDownloadDiyResult(request: AuthDownloadDiyResultRequest): AuthDownloadDiyResultResponse {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/special/person/diy/result", request)
        HikCommonUtils.check(jsonNode)
        // Only the "data" node is mapped, and the anonymous TypeReference fixes the target type
        // for convertValue.
        return Jackson.getObjectMapper().convertValue(jsonNode["data"], object : TypeReference<AuthDownloadDiyResultResponse>(){})
    }

    @JvmStatic
    fun authDownloadDiy(request: AuthDownloadDiyRequest) {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/special/person/diy", request)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun authAddTask(request: AuthAddTaskRequest): Task {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/task/addition", request, false)
        HikCommonUtils.check(jsonNode)
        // Task holds nothing but taskId, so this result can be passed unchanged to the start,
        // progress and delete calls.
        return Jackson.getObjectMapper().convertValue(jsonNode["data"], object : TypeReference<Task>(){})
    }

    @JvmStatic
    fun authTaskAddData(request: AuthTaskAddDataRequest) {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/data/addition", request, false)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun authTaskStart(request: Task) {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/task/start", request, false)
        HikCommonUtils.check(jsonNode)
    }

    @JvmStatic
    fun authTaskProgress(request: Task): AuthTaskProcessResponse {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/task/progress", request, false)
        HikCommonUtils.check(jsonNode)
        return Jackson.getObjectMapper().convertValue(jsonNode["data"], object : TypeReference<AuthTaskProcessResponse>(){})
    }

    @JvmStatic
    fun authTaskDelete(request: Task) {
        val jsonNode = HikCommonUtils.api("/api/acps/v1/authDownload/task/deletion", request, false)
        HikCommonUtils.check(jsonNode)
    }

}
