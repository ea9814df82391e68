package me.kuku.pojo

/**
 * Every field has a default; name, gender and org code start empty rather than null.
 */
data class PeopleInfo(
    var personId: String? = null, // 人员ID
    var personName: String = "", // 姓名
    var gender: String = "", // 性别
    var orgIndexCode: String = "", // 组织Index Code
    var birthday: String? = null, // 生日
    var phoneNo: String? = null, // 手机号
    var email: String? = null, // 邮箱
    var certificateType: String? = null, // 证件类型
    var certificateNo: String? = null, // 证件号码
    var jobNo: String? = null, // 员工编号
    var faces: List<String>? = null // 人脸列表
)
