/*
 * Child organization record with the same fields as OrganizeRootResponse. Here orgNo is nullable
 * but starts empty, and parentOrgName and updateTime default to empty strings.
 */
package me.kuku.hikvision.utils.resource

class OrganizeSubBody {
    /**
     * 组织唯一标识
     */
    var orgIndexCode = ""

    /**
     * 组织编号
     */
    var orgNo: String? = ""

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
    var parentOrgName = ""

    /**
     * 更新时间
     */
    var updateTime = ""
}
