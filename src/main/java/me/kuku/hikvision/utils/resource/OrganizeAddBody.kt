/*
 * One added-organization entry: an optional clientId with its orgIndexCode.
 */
package me.kuku.hikvision.utils.resource

class OrganizeAddBody {
    /**
     * 客户端id
     */
    var clientId: String? = null

    /**
     * 组织唯一标识
     */
    var orgIndexCode = ""
}
