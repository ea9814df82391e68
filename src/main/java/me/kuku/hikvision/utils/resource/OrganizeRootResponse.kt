/*
 * Root organization record. It carries orgNo and the parent name, and parentOrgName and updateTime
 * stay null when absent.
 */
package me.kuku.hikvision.utils.resource

class OrganizeRootResponse {
    /**
     * 组织唯一标识
     */
    var orgIndexCode = ""

    /**
     * 组织编号
     */
    var orgNo = ""

    /**
     * 组织名称
     */
    var orgName = ""

    /**
     * 组织路径
     */
    var orgPath = ""

    /**
     * 父组织唯一标识
     */
    var parentOrgIndexCode = ""

    /**
     * 父节点名称
     */
    var parentOrgName: String? = null

    /**
     * 更新时间
     */
    var updateTime: String? = null
}
