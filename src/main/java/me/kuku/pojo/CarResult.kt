package me.kuku.pojo

/**
 * Every property defaults to "" or 0, so an absent value can't be told from a real code 0, such as
 * unbound or white.
 */
data class CarResult(
    var vehicleId: String = "",
    var plateNo: String = "",
    var personId: String = "",
    var regionIndexCode: String = "",
    var plateType: Int = 0, //1临时号牌，2为正式号牌
    var plateColor: Int = 0, //  车牌颜色 0->白色 1->黄色 2->蓝色 3->黑色 4->绿色 9->其他
    var vehicleType: Int = 0,  //-1未知 0小型客车 1大型货车 2行人 3二轮车 4三轮车 5乘车 7其他
    var vehicleColor: Int = 0, // - 车辆颜色 0未知  2灰色 3黄色  1白色  4粉色  5红色  6绿色  7蓝色  8棕色  9紫色  10黑色
    var description: String = "",
    var createTime: String = "",
    var updateTime: String = "",
    var regionName: String = "",
    var regionPath: String = "",
    var regionPathName: String = "",
    var isBandPerson: Int = 0, //是否绑定车主 0->否 1->是
    var personName: String = "",
    var orgPath: String = "",
    var orgPathName: String = ""
)
