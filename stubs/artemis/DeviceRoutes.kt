// Part of the platform stand-in (see StandIn.kt): doors, readers and access devices, their states,
// events and online status, face libraries, loading platforms with their screens, and cameras.
package artemis

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode

/** Searches a resource collection by name and region; a request naming no stored region answers null. */
fun StandIn.search(call: Call, name: String): Any? = with(call) {
    val regions = codes("regionIndexCodes")
    if (regions != null && regions.none { find("regions", "indexCode", it) != null }) return null
    page(rows(name).filter { row ->
        row.like("name", s("name")) && (regions == null || row.isIn("regionIndexCode", regions) ||
            (s("isSubRegion") == "true" && regions.any { row["regionPath"]?.asText()?.contains("@$it@") == true }))
    })
}

fun StandIn.timeRange(call: Call, name: String) = with(call) {
    page(rows(name).filter { it.within("updateTime", s("startTime"), s("endTime")) })
}

fun StandIn.online(call: Call, name: String) = with(call) {
    page(rows(name).filter {
        it.isIn("indexCode", codes("indexCodes")) && it.eq("regionIndexCode", s("regionId")) && it.eq("online", i("status"))
    }.map { obj("indexCode" to it["indexCode"], "cn" to it["name"], "regionIndexCode" to it["regionIndexCode"], "ip" to it["ip"], "online" to it["online"]) })
}

fun StandIn.deviceRoutes() {
    route("/api/resource/v1/reader/search") { search(this, "readers") }
    route("/api/resource/v2/acsDevice/search") { search(this, "acsDevices") }
    route("/api/resource/v2/door/search") { search(this, "doors") }
    route("/api/resource/v1/reader/timeRange") { timeRange(this, "readers") }
    route("/api/resource/v1/acsDevice/timeRange") { timeRange(this, "acsDevices") }
    route("/api/resource/v1/door/timeRange") { timeRange(this, "doors") }
    route("/api/nms/v1/online/reader/get") { online(this, "readers") }
    route("/api/nms/v1/online/acs_device/get") { online(this, "acsDevices") }

    route("/api/acs/v1/door/states") {
        val (known, unknown) = (codes("doorIndexCodes") ?: listOf()).partition { find("doors", "indexCode", it) != null }
        obj("authDoorList" to known.map { obj("doorIndexCode" to it, "doorState" to find("doors", "indexCode", it)!!["doorState"]) },
            "noAuthDoorIndexCodeList" to unknown)
    }
    route("/api/acs/v1/door/doControl") {
        // controlType 0 normally open, 1 close, 2 open, 3 normally closed; doorState 0 normally open,
        // 1 open, 2 closed, 3 normally closed
        val state = when (i("controlType")) { 0 -> 0; 1 -> 2; 2 -> 1; 3 -> 3; else -> throw Fail("0x00400002", "bad controlType") }
        val doors = (codes("doorIndexCodes") ?: throw Fail("0x00400001", "doorIndexCodes is required")).map { need("doors", "indexCode", it) }
        // In this stub the command only rewrites the stored doorState, which /door/states then
        // reads back; the real platform sends it to the door controllers.
        doors.forEach { it.put("doorState", state) }
        obj("doorIndexCode" to doors.first()["indexCode"], "controlResultCode" to 0, "controlResultDesc" to "success")
    }
    route("/api/acs/v1/event/pictures") { picture() }
    route("/api/acs/v2/door/events") {
        page(rows("doorEvents").filter {
            it.isIn("doorIndexCode", codes("doorIndexCodes")) && it.isIn("eventType", codes("eventTypes")) &&
                it.like("personName", s("personName")) && it.within("eventTime", s("startTime"), s("endTime"))
        })
    }

    route("/api/frs/v1/face/group/single/addition") {
        if (find("faceGroups", "name", req("name")) != null) throw Fail("0x00052105", "face group ${s("name")} exists")
        val code = (rows("faceGroups").maxOf { it["indexCode"].asInt() } + 1).toString()
        obj("indexCode" to code, "name" to s("name"), "description" to (s("description") ?: "")).also { rows("faceGroups").add(it) }
    }
    route("/api/frs/v1/face/group") { rows("faceGroups").filter { it.isIn("indexCode", codes("indexCodes")) && it.like("name", s("name")) } }
    route("/api/frs/v1/face/single/addition") {
        need("faceGroups", "indexCode", req("faceGroupIndexCode"))
        if (body["faceInfo"]?.get("name")?.asText().isNullOrEmpty()) throw Fail("0x00400001", "faceInfo.name is required")
        merge(mapper.createObjectNode().put("indexCode", id("face")), body).also { rows("faces").add(it) }
    }
    route("/api/frs/v1/face") {
        page(rows("faces").filter {
            it.eq("faceGroupIndexCode", s("faceGroupIndexCode")) && it.isIn("indexCode", codes("indexCodes")) && it["faceInfo"].like("name", s("name")) &&
                it["faceInfo"].eq("sex", s("sex")) && it["faceInfo"].eq("certificateType", s("certificateType")) &&
                it["faceInfo"].eq("certificateNum", s("certificateNum"))
        })
    }

    route("/api/platformService/v1/platforms") { page(rows("platforms").toList()) }
    route("/api/platformService/v1/platform/status") {
        val ids = query["platformIds"]?.split(",")
        page(rows("platforms").filter { it.isIn("platformId", ids) }.map { platform ->
            val regions = find("leds", "index_code", platform["ledId"]?.asText())?.get("content")?.get("regions")
            platform.deepCopy<ObjectNode>().put("ledContent", regions?.joinToString("\n") { it["content"].asText() })
        })
    }
    route("/api/v1/model/tb_led_info/records") { page(rows("leds").toList()) }
    route("/api/v1/transparentchannel") {
        val screen = need("leds", "index_code", exchange.requestHeaders.getFirst("deviceIndexCode"))
        screen.set<JsonNode>("content", body["params"])
        null
    }

    route("/api/video/v1/manualCapture") {
        val camera = need("cameras", "cameraIndexCode", req("cameraIndexCode"))
        // This stub takes no snapshot: it only builds an address from the camera code and a fresh
        // id, where the real platform captures a picture from the camera.
        obj("picUrl" to pic("/capture/${camera["cameraIndexCode"].asText()}/${id("cap")}.jpg"))
    }
}
