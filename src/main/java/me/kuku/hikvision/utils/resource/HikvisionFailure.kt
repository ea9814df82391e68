package me.kuku.hikvision.utils.resource

/**
 * 用于批量操作中失败条目的信息，例如在 HikvisionBatch.failures 中使用
 */
class HikvisionFailure {
    /**
     * 客户端id
     */
    var clientId: String? = null

    /**
     * 错误码
     */
    var code = ""

    /**
     * 错误描述
     */
    var msg = ""
}
