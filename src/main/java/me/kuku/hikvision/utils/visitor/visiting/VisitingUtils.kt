/*
 * Reads visiting records and checks visitors out through the platform API. query posts the request
 * and passes the response to HikCommonUtils.check. It then converts the "data" node into a page of
 * VisitingQueryBody, or falls back to an empty HikvisionPage when data is JSON null. out runs the
 * same call and check but returns nothing, so its outcome shows only through check.
 */
package me.kuku.hikvision.utils.visitor.visiting

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.visitor.visiting.VisitingOutRequest
import me.kuku.hikvision.pojo.visitor.visiting.VisitingQueryRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object VisitingUtils {

    @JvmStatic
    fun query(request: VisitingQueryRequest): HikvisionPage<VisitingQueryBody> {
        val jsonNode = HikCommonUtils.api("/api/visitor/v2/visiting/records", request)
        HikCommonUtils.check(jsonNode)
        // A JSON null data node reports asText() as "null", so a response with no records yields a
        // new empty page rather than a conversion of null.
        return if (jsonNode["data"].asText() == "null") {
            HikvisionPage()
        } else Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionPage<VisitingQueryBody>>() {})
    }

    @JvmStatic
    fun out(request: VisitingOutRequest) {
        val jsonNode = HikCommonUtils.api("/api/visitor/v1/visitor/out", request)
        HikCommonUtils.check(jsonNode)
    }

    /**
     * Every field has a default, so keys missing from a record leave an empty string, null or an
     * empty list.
     */
    class VisitingQueryBody {
        // 来宾姓名
        var visitorName: String? = ""

        // 性别
        var gender: Int? = null

        // 证件类型
        var certificateType: Int? = null

        // 证件编号
        var certificateNo: String? = ""

        // 手机号码
        var phoneNo: String? = ""

        //车牌号
        var plateNo: String? = ""

        var receptionistId: String? = ""

        // 被访人姓名
        var receptionistName: String? = ""

        // 被访人编号
        var receptionistCode: String? = ""

        // 来访事由
        var visitPurpose: String? = ""

        // 来宾照片URI
        var picUri: String? = ""

        // 中心索引号
        var svrIndexCode: String? = ""

        // 证件照片URI
        var identityUri: String? = ""

        var identitySvrCode: String? = ""

        // 现场照片URI
        var scanningPhoto: String? = ""

        var scanningSvrCode: String? = ""

        // 访客状态
        var visitorStatus: Int? = null

        //访客登记开始时间
        var visitStartTime: String? = ""

        //访客登记结束时间
        var visitEndTime: String? = ""

        //所属访客组id
        var visiorGroupId: String? = ""

        //所属访客组名称
        var visiorGroupName: String? = ""

        //验证码
        var verificationCode: String? = ""

        //证件地址
        var certAddr: String? = ""

        //证件签发机关
        var certIssuer: String? = ""

        //民族
        var nation: Int? = null

        //籍贯
        var birthplace: String? = ""

        //工作单位
        var visitorWorkUnit: String? = ""

        //预约单号
        var orderId: String? = ""

        //常居地址
        var visitorAddress: String? = ""

        //同行人数
        var personNum: Int? = null

        // 计划进入时间
        var plannedStartTime: String? = ""

        // 计划离开时间
        var plannedEndTime: String? = ""

        // 指定通行资源信息
        var designatedResources: DesignatedResource? = null

        // 授权组名称信息
        var privilegeGroupNames: List<String>? = emptyList()

        // 权限组名称
        var privilegeGroupNameStr: String = ""

        //发放卡号
        var cardNo: String? = ""

        //登记来源
        var registerPlace: String? = ""

        /**
         * As in the registration body, this keeps the JSON key "QRCode", which Jackson would
         * otherwise derive from getQRCode as "qrcode".
         */
        @JsonProperty("QRCode")
        var QRCode: String? = ""
        /**
         * Holds one resource parameter key with its list of values; both stay empty when the
         * response omits them.
         */
        class DesignatedResource {
            var paramKey: String? = ""
            var paramValues: List<String>? = emptyList()
        }
    }

}
