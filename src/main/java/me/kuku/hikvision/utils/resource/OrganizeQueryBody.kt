/*
 * One organization record from a query. available and leaf default to false and sort to zero, so
 * an absent field cannot be told apart from those values.
 */
package me.kuku.hikvision.utils.resource

class OrganizeQueryBody {
    /**
     * 组织唯一标识
     */
    var orgIndexCode = ""

    /**
     * 组织编号
     */
    var organizationCode = ""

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
     * 是否可用
     */
    var available = false

    /**
     * 是否为叶子组织
     */
    var leaf = false

    /**
     * 排序
     */
    var sort = 0

    /**
     * 创建时间
     */
    var createTime = ""
}
