// Part of the platform stand-in (see StandIn.kt): visitor appointments, registration, visiting
// records, authorisation results, turnover events, privilege groups, the blacklist and pictures.
// Visitor searches that match nothing answer a null data, as the visitor callers expect.
package artemis

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

/** The receptionist's fields that a visit or appointment record carries. */
fun StandIn.receptionist(call: Call) = need("persons", "personId", call.req("receptionistId")).let {
    obj("receptionistId" to it["personId"], "receptionistName" to it["personName"], "receptionistCode" to it["jobNo"])
}

fun StandIn.appointmentInfo(rows: List<JsonNode>) = obj("appointRecordId" to rows.first()["appointRecordId"], "appointmentInfoList" to rows.map {
    obj("visitorName" to it["visitorName"], "receptionistId" to it["receptionistId"], "receptionistName" to it["receptionistName"],
        "verificationCode" to it["verificationCode"], "QRCode" to it["QRCode"], "orderId" to it["orderId"])
})

/** Starts a visit from an appointment or a visitor's fields; its privilege groups must exist. */
fun StandIn.visit(call: Call, from: JsonNode): Any = with(call) {
    val permission = body["visitorPermissionSet"]
    val groups = (permission?.get("privilegeGroupIds")?.map { need("privilegeGroups", "privilegeGroupId", it.asText()) } ?: listOf()) +
        if (permission?.get("defaultPrivilegeGroupFlag")?.asInt() == 1) rows("privilegeGroups").filter { it.eq("isDefault", 1) } else listOf()
    val row = merge(mapper.createObjectNode().setAll<ObjectNode>(from as ObjectNode), body).put("visitorStatus", 1)
        .put("visitStartTime", now()).put("svrIndexCode", "picsvr001")
    row.put("picUri", "/pic/visitor/${row["orderId"].asText()}.jpg")
    row.putArray("privilegeGroupNames").addAll(groups.map { it["privilegeGroupName"] })
    row.putArray("doorIndexCodes").addAll(groups.flatMap { it["doorIndexCodes"] }.distinct())
    rows("visits").add(row)
    obj("QRCode" to row["QRCode"], "orderId" to row["orderId"], "svrIndexCode" to row["svrIndexCode"], "picUri" to row["picUri"])
}

fun StandIn.visitorRoutes() {
    route("/api/visitor/v2/appointment") {
        val host = receptionist(this)
        val visitors = body["visitorInfoList"]?.takeIf { !it.isEmpty } ?: throw Fail("0x00400001", "visitorInfoList is required")
        val record = id("appoint")
        val added = visitors.map { visitor ->
            if (visitor["visitorName"]?.asText().isNullOrEmpty()) throw Fail("0x00400001", "visitorName is required")
            val order = id("order")
            merge(mapper.createObjectNode(), visitor).setAll<ObjectNode>(obj("appointRecordId" to record, "orderId" to order,
                "visitorId" to id("visitor"), "verificationCode" to order.takeLast(4).padStart(6, '0'), "QRCode" to "QR$order",
                "visitStartTime" to s("visitStartTime"), "visitEndTime" to s("visitEndTime"), "visitPurpose" to s("visitPurpose"), "visitorStatus" to 0))
                .setAll<ObjectNode>(host)
        }
        rows("appointments").addAll(added)
        appointmentInfo(added)
    }
    route("/api/visitor/v2/appointment/records") {
        page(rows("appointments").filter { it.like("visitorName", s("visitorName")) && it.like("receptionistName", s("receptionistName")) }, true)
    }
    route("/api/visitor/v2/appointment/update") {
        val list = rows("appointments").filter { it.eq("appointRecordId", req("appointRecordId")) }.map { it as ObjectNode }
        if (list.isEmpty()) throw Fail("0x00404006", "no appointment ${s("appointRecordId")}")
        val host = receptionist(this)
        list.forEach {
            it.setAll<ObjectNode>(host)
            merge(it, obj("visitStartTime" to s("visitStartTime"), "visitEndTime" to s("visitEndTime"), "visitPurpose" to s("visitPurpose")))
        }
        // the visitor of the same certificate number, else of the same name, else the first
        body["visitorInfo"]?.let { info ->
            fun same(field: String) = list.firstOrNull { row -> info[field]?.asText().let { !it.isNullOrEmpty() && row.eq(field, it) } }
            merge(same("certificateNo") ?: same("visitorName") ?: list.first(), info)
        }
        appointmentInfo(list)
    }
    route("/api/visitor/v1/appointment/cancel") {
        val ids = body.map { it.asText() }
        if (rows("appointments").none { it["appointRecordId"].asText() in ids || it["orderId"].asText() in ids }) throw Fail("0x00404006", "no appointment $ids")
        rows("appointments").prune { it["appointRecordId"].asText() in ids || it["orderId"].asText() in ids }
        null
    }

    route("/api/visitor/v1/order/register") {
        val appointment = need("appointments", "orderId", req("orderId"))
        if (find("visits", "orderId", s("orderId")) != null) throw Fail("0x00052106", "order ${s("orderId")} is registered")
        appointment.put("visitorStatus", 1)
        visit(this, appointment)
    }
    route("/api/visitor/v1/orderless/register") {
        val host = receptionist(this)
        val visitor = body["visitorInfo"]?.takeIf { !it["visitorName"]?.asText().isNullOrEmpty() } ?: throw Fail("0x00400001", "visitorInfo.visitorName is required")
        val order = id("order")
        visit(this, merge(mapper.createObjectNode(), visitor).setAll<ObjectNode>(obj("orderId" to order, "QRCode" to "QR$order")).setAll(host))
    }
    route("/api/visitor/v2/visiting/records") { page(rows("visits").filter { it.like("visitorName", s("visitorName")) }, true) }
    route("/api/visitor/v1/visitor/out") {
        val visit = need("visits", "orderId", req("orderId"))
        if (visit["visitorStatus"].asInt() != 1) throw Fail("0x00052107", "visitor of ${s("orderId")} has left")
        visit.put("visitorStatus", 2).put("visitRealEndTime", now())
        // The turnover event is written here at sign-out from the visit's own fields, not taken
        // from any device.
        rows("turnovers").add(obj("eventId" to id("turnover"), "eventName" to "访客签离", "eventTime" to now(), "orderId" to visit["orderId"],
            "visitorName" to visit["visitorName"], "visitorSex" to visit["gender"], "beVisitPersonId" to visit["receptionistId"],
            "beVisitPersonName" to visit["receptionistName"], "cardNum" to visit["cardNo"], "phoneNum" to visit["phoneNo"],
            "carNumber" to visit["plateNo"], "visitStartTime" to visit["visitStartTime"], "visitEndTime" to visit["visitEndTime"],
            "visitRegisterTime" to visit["visitStartTime"], "visitRealEndTime" to visit["visitRealEndTime"]))
        null
    }
    route("/api/visitor/v1/auth/result") {
        page(rows("visits").filter { it.eq("orderId", s("orderId")) }.flatMap { visit ->
            visit["doorIndexCodes"].map { code ->
                val door = need("doors", "indexCode", code.asText())
                // Every door of the visit's privilege groups is reported with authStatus 1 as soon
                // as the visit is registered, because nothing is sent to any device; the platform
                // reports each device's own result.
                obj("authNo" to visit["orderId"].asText() + "-" + code.asText(), "authStatus" to 1, "authType" to 1,
                    "deviceId" to door["parentIndexCode"], "deviceType" to "acsDevice", "deviceDesc" to need("acsDevices", "indexCode", door["parentIndexCode"].asText())["name"],
                    "doorId" to door["indexCode"], "doorDesc" to door["name"], "orderId" to visit["orderId"], "visitorName" to visit["visitorName"])
            }
        }, true)
    }
    // Reapplying only stamps reappliedTime on the visit, and no authority is issued to any door
    // again, unlike the platform.
    route("/api/visitor/v1/auth/reapplication") { need("visits", "orderId", req("orderId")).put("reappliedTime", now()); null }
    route("/api/visitor/v1/event/turnover/search") {
        page(rows("turnovers").filter { it.like("visitorName", s("visitorName")) && it.within("eventTime", s("startTime"), s("endTime")) }, true)
    }
    route("/api/visitor/v1/privilege/group") { page(rows("privilegeGroups").filter { it.like("privilegeGroupName", s("privilegeGroupName")) }, true) }
    route("/api/visitor/v1/record/pictures") { picture() }

    route("/api/visitor/v1/blackList/search") { rows("blackGroups").filter { it.like("groupName", s("groupName")) }.takeIf { it.isNotEmpty() } }
    route("/api/visitor/v1/blackList/add") {
        if (find("blackGroups", "groupName", req("groupName")) != null) throw Fail("0x00052108", "group ${s("groupName")} exists")
        rows("blackGroups").add(obj("groupId" to id("black"), "groupName" to s("groupName")))
        null
    }
    route("/api/visitor/v1/blackList/update") { need("blackGroups", "groupId", req("groupId")).put("groupName", req("groupName")); null }
    route("/api/visitor/v1/blackList/delete") {
        val ids = codes("groupIds") ?: listOf()
        remove("blackGroups", "groupId", ids)
        rows("blackPersons").prune { it["groupId"].asText() in ids }
        null
    }
    route("/api/visitor/v1/blackList/person/search") {
        page(rows("blackPersons").filter { it.eq("groupId", s("groupId")) && it.like("personName", s("personName")) }, true)
    }
    route("/api/visitor/v1/blackList/person/set") {
        val group = need("blackGroups", "groupId", req("groupId"))
        rows("blackPersons").prune { it.eq("groupId", group["groupId"].asText()) }
        body["blackPersonInfos"]?.forEach {
            rows("blackPersons").add(merge(obj("groupId" to group["groupId"], "groupName" to group["groupName"], "personId" to id("black")), it))
        }
        null
    }
}
