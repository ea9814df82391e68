/*
 * Wraps the visitor appointment endpoints: add, query, update and cancel. Each method sends its
 * request through HikCommonUtils.api and then runs HikCommonUtils.check on the reply. Only after
 * that check does it turn the reply's "data" node into one of the nested body classes with the
 * shared Jackson mapper. Cancel reads nothing back from the reply.
 */
package me.kuku.hikvision.utils.visitor.appoint

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import me.kuku.hikvision.pojo.common.HikvisionPage
import me.kuku.hikvision.pojo.visitor.appoint.AppointAddRequest
import me.kuku.hikvision.pojo.visitor.appoint.AppointQueryRequest
import me.kuku.hikvision.pojo.visitor.appoint.AppointUpdateRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.utils.Jackson

object AppointmentUtils {

    /**
     * 增加预约
     */
    @JvmStatic
    fun add(request: AppointAddRequest): AppointAddOrUpdateBody {
        // The request object is passed as-is to HikCommonUtils.api, which builds the call from it.
        val jsonNode = HikCommonUtils.api("/api/visitor/v2/appointment", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<AppointAddOrUpdateBody>(){})
    }

    /**
     * 预约记录查询
     */
    @JvmStatic
    fun query(request: AppointQueryRequest): HikvisionPage<AppointQueryBody> {
        val jsonNode = HikCommonUtils.api("/api/visitor/v2/appointment/records", request)
        HikCommonUtils.check(jsonNode)
        // A JSON null "data" gives "null" from asText, so an empty HikvisionPage is returned
        // instead of trying to convert a null node.
        return if (jsonNode["data"].asText() == "null") HikvisionPage()
        else
            Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<HikvisionPage<AppointQueryBody>>(){})
    }

    /**
     * Works the same way as add but on the update path, and maps the reply into the same
     * AppointAddOrUpdateBody.
     */
    @JvmStatic
    fun update(request: AppointUpdateRequest): AppointAddOrUpdateBody {
        val jsonNode = HikCommonUtils.api("/api/visitor/v2/appointment/update", request)
        HikCommonUtils.check(jsonNode)
        return Jackson.objectMapper.convertValue(jsonNode["data"], object : TypeReference<AppointAddOrUpdateBody>(){})
    }

    /**
     * The list of strings is sent as the request body to a v1 path. HikCommonUtils.check is the
     * only outcome, and nothing is returned.
     */
    @JvmStatic
    fun cancel(request: List<String>) {
        val jsonNode = HikCommonUtils.api("/api/visitor/v1/appointment/cancel", request)
        HikCommonUtils.check(jsonNode)
    }

    /**
     * Result type shared by add and update; its defaults apply to any keys missing from "data".
     */
    class AppointAddOrUpdateBody {
        var appointRecordId: String = ""
        var appointmentInfoList: List<AppointmentInfo> = emptyList()
        class AppointmentInfo {
            var visitorName: String = ""
            var receptionistId: String = ""
            var receptionistName: String = ""
            var verificationCode: String = ""
            // Pins the JSON key to "QRCode", since Jackson's default bean naming would otherwise
            // lowercase the leading capitals.
            @JsonProperty("QRCode")
            var QRCode: String = ""
            var orderId: String = ""
            var picUri: String? = ""
            var svrIndexCode: String? = null
        }
    }

    /**
     * Every field is nullable, so null values in a record deserialize without error.
     */
    class AppointQueryBody {
        var appointRecordId: String? = ""
        var receptionistId: String? = ""
        var receptionistName: String? = ""
        var receptionistCode: String? = ""
        var visitStartTime: String? = ""
        var visitEndTime: String? = ""
        var visitPurpose: String? = ""
        var visitorName: String? = ""
        var visitorId: String? = ""
        var verificationCode: String? = ""
        @JsonProperty("QRCode")
        var QRCode: String? = ""
        var gender: Int? = null
        var phoneNo: String? = ""
        var plateNo: String? = ""
        var certificateType: Int? = null
        var certificateNo: String? = ""
        var picUri: String? = ""
        var svrIndexCode: String? = ""
        var visitorStatus: Int? = null
        var certAddr: String? = ""
        var certIssuer: String? = ""
        var nation: Int? = null
        var birthplace: String? = ""
        var visitorWorkUnit: String? = ""
        var visitorAddress: String? = ""
        var orderId: String? = ""
        var designatedResources: DesignatedResource? = null
        var privilegeGroupNames: List<String>? = emptyList()
        var identityUri: String? = ""
        var identitySvrCode: String? = ""
        class DesignatedResource {
            var paramKey: String? = ""
            var paramValues: List<String>? = emptyList()
        }
    }


}
