package me.kuku

/**
 * 车位节点
 */
data class ParkNode(
    // 节点编号: the node's code.
    var indexCode: String = "",
    // 节点名称: the node's name.
    var name: String = "",
    // 节点资源类型: the node's resource type.
    var resourceType: String = "",
    // 父节点编号: the parent-node indexCode.
    var parentIndexCode: String = "",
    // 父节点类型: the parent-node resource type.
    var parentResourceType: String = "",
    // 更新时间: the node's update time.
    var updateTime: String = "",
    // 创建时间: the node's created time.
    var createTime: String = "",
    // 车场路径: the park path of the node.
    var parkPath: String = "",
    // 车场路径名称: the park path made of names.
    var parkNamePath: String = "",
    // 域 Code: the related-region indexCode.
    var regionIndexCode: String = "",
    // 域名称: related-region name.
    var regionName: String = "",
    // 域 Code 路径: the path of related region.
    var regionPath: String = "",
    // 域名称路径: the path of related-region's name.
    var regionPathName: String = "",
)
