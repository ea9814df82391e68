/*
 * Holds the root region that RegionUtils.root fills in; every field defaults to an empty string.
 */
package me.kuku.hikvision.utils.resource

class RegionRootResponse {
    /**
     * 区域唯一标识
     */
    var indexCode = ""
    /**
     * 区域名称
     */
    var name = ""
    /**
     * 父区域唯一标识
     */
    var parentIndexCode = ""
    /**
     * 树路径
     */
    var treeCode = ""
}
