/*
 * Carries the "data" node of a task progress reply, which authTaskProgress converts into this
 * class. The outer fields describe the whole task, and each ResourceDownloadProgress entry
 * describes one resource within it.
 */
package me.kuku.hikvision.utils.card

class AuthTaskProcessResponse {
    var tagId: String = ""
    var taskId: String = ""
    var taskType: Int = 0
    var taskOptType: Int = 0
    var startTime: String = ""
    var totalPercent: Int = 0
    var leftTime: Int = 0
    var consumeTime: Int = 0
    var isDownloadFinished: Boolean = false
    /**
     * This list is nullable, unlike the others, so a reply that sends null here leaves it null and
     * readers must check before iterating.
     */
    var resourceDownloadProgress: List<ResourceDownloadProgress>? = listOf()


    class ResourceDownloadProgress {
        var resourceInfo: ResourceInfo = ResourceInfo()
        var startTime: String = ""
        var updateTime: String = ""
        var endTime: String = ""
        var leftTime: Int = 0
        var errorCode: String? = null
        var downloadResult: Int = 0
        var consumeTime: Int = 0
        var downloadStatus: String = ""
        var isDownloadFinished: Boolean = false
        var downloadPercent: Int = 0
        var totalPersonCount: Int = 0
        var downloadPersonCount: Int = 0
        var successedPersonCount: Int = 0
        var failedPersonCount: Int = 0

        class ResourceInfo {
            var resourceIndexCode: String = ""
            var resourceType: String = ""
            var channelNos: List<Int> = emptyList()
            /**
             * Unlike channelNos, this list is nullable, so code that reads channel index codes
             * must allow for null.
             */
            var channelIndexCodes: List<String>? = null
        }
    }

}
