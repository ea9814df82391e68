// Part of the platform stand-in (see StandIn.kt): event subscriptions, parks, barriers, spaces,
// vehicles, categories, cross records and checkpoint violations.
package artemis

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode

fun StandIn.roadways() = rows("parkNodes").filter { it.eq("resourceType", "roadway") }

/** The roadway that a screen or voice command names, by roadway or by device code. */
fun StandIn.roadway(call: Call): ObjectNode = with(call) {
    val road = s("roadwaySyscode")?.let { code -> roadways().firstOrNull { it.eq("indexCode", code) } }
        ?: s("deviceSyscode")?.let { code -> roadways().firstOrNull { it.eq("deviceSyscode", code) } }
    road as ObjectNode? ?: throw Fail("0x00404003", "no roadway or device ${s("roadwaySyscode") ?: s("deviceSyscode")}")
}

/** Sets a barrier command on the roadways; the codes are those of ControlCommand. */
fun barrier(roads: List<JsonNode>, command: Int?) {
    if (command !in listOf(0, 1, 2, 3)) throw Fail("0x00400002", "bad command $command")
    // This stub only stores barrierCommand on each roadway row; the real platform drives the
    // barrier gates.
    roads.forEach { (it as ObjectNode).put("barrierCommand", command) }
}

/** Fills the owner's name and whether an owner is bound. */
fun StandIn.owner(vehicle: ObjectNode): ObjectNode {
    val person = vehicle["personId"]?.asText()?.takeIf { it.isNotEmpty() }?.let { need("persons", "personId", it) }
    vehicle.put("personName", person?.get("personName")?.asText() ?: "")
    return vehicle.put("isBandPerson", if (person == null) 0 else 1)
}

fun StandIn.parkingRoutes() {
    route("/api/eventService/v1/eventSubscriptionByEventTypes") {
        val dest = req("eventDest")
        val types = codes("eventTypes") ?: throw Fail("0x00400001", "eventTypes is required")
        val row = find("subscriptions", "eventDest", dest) ?: rows("subscriptions").addObject().put("eventDest", dest)
        val list = row.withArray("eventTypes")
        types.map { it.toInt() }.filter { type -> list.none { it.asInt() == type } }.forEach { list.add(it) }
        null
    }
    route("/api/eventService/v1/eventSubscriptionView") { obj("detail" to rows("subscriptions")) }
    route("/api/eventService/v1/eventUnSubscriptionByEventTypes") {
        val types = codes("eventTypes") ?: throw Fail("0x00400001", "eventTypes is required")
        rows("subscriptions").forEach { (it["eventTypes"] as ArrayNode).prune { type -> type.asText() in types } }
        rows("subscriptions").prune { it["eventTypes"].isEmpty }
        null
    }

    route("/api/resource/v1/park/parkList") {
        rows("parkNodes").filter { it.eq("resourceType", "parking") }.map {
            obj("parkIndexCode" to it["indexCode"], "parentParkIndexCode" to it["parentIndexCode"], "parkName" to it["name"],
                "createTime" to it["createTime"], "updateTime" to it["updateTime"])
        }
    }
    route("/api/resource/v1/park/search") {
        page(rows("parkNodes").filter { node ->
            node.eq("parentIndexCode", s("parentIndexCode")) && node.eq("parentResourceType", s("parentResourceType")) &&
                node.isIn("resourceType", codes("resourceTypes")) && node.like("name", s("name")) &&
                (body["expressions"] ?: listOf<JsonNode>()).all { node.isIn(it["key"].asText(), it["values"].map { v -> v.asText() }) }
        })
    }
    route("/api/pms/v1/park/deviceRelation/search") {
        val code = req("syscode")
        val field = when (i("nodeType")) { 4 -> "indexCode"; 2 -> "parentIndexCode"; 1, 16 -> "parkSyscode"; else -> throw Fail("0x00400002", "bad nodeType") }
        val road = roadways().firstOrNull { it.eq(field, code) } ?: throw Fail("0x00404003", "no device under $code")
        obj("deviceSyscode" to road["deviceSyscode"], "parkSyscode" to road["parkSyscode"], "roadwaySyscode" to road["indexCode"])
    }
    route("/api/pms/v1/park/remainSpaceNum") {
        val park = need("parkNodes", "indexCode", req("parkSyscode"))
        val spaces = rows("spaces").filter { it.eq("parkSyscode", park["indexCode"].asText()) }
        obj("parkSyscode" to park["indexCode"], "parkName" to park["name"], "parentParkSyscode" to park["parentIndexCode"],
            "totalPlace" to spaces.size, "leftPlace" to spaces.count { it["state"].asInt() == 0 })
    }

    // These three calls only store the body on the roadway row, as screen or voice; the real
    // platform sends it to that roadway's display or speaker.
    route("/api/pms/v1/device/led/control") { roadway(this).set<JsonNode>("screen", body); null }
    route("/api/pms/v1/device/lcdControl") { roadway(this).set<JsonNode>("screen", body); null }
    route("/api/pms/v1/device/voice/control") { roadway(this).set<JsonNode>("voice", body); null }
    route("/api/pms/v1/deviceControl") { barrier(listOf(need("parkNodes", "indexCode", req("roadwaySyscode"))), i("command")); null }
    route("/api/pms/v1/deviceControlBatch") {
        val roads = roadways().filter { it.eq("parkSyscode", req("parkSyscode")) }
        if (roads.isEmpty()) throw Fail("0x00404003", "no roadway in park ${s("parkSyscode")}")
        barrier(roads, i("command"))
        null
    }

    route("/api/pms/v1/parkingSpace/spaceNo") {
        page(rows("spaces").filter { space ->
            space.eq("parkSyscode", s("parkSyscode")) && space.isIn("spaceNo", codes("spaceNos")) && space.eq("state", i("state")) &&
                codes("bindCars")?.any { it in space["plateNos"].asText().split(",") } != false
        })
    }
    for ((path, bind) in listOf("/api/pms/v1/parking_space/car_bind/add" to true, "/api/pms/v1/parking_space/car_bind/delete" to false)) {
        route(path) {
            val plates = codes("plateNos") ?: throw Fail("0x00400001", "plateNos is required")
            val spaces = (codes("spaceNos") ?: throw Fail("0x00400001", "spaceNos is required")).map { no ->
                rows("spaces").firstOrNull { it.eq("spaceNo", no) && it.like("floorSyscode", s("floorSyscode")) } as ObjectNode?
                    ?: throw Fail("0x00404004", "no space $no")
            }
            spaces.forEach { space ->
                val now = space["plateNos"].asText().split(",").filter { it.isNotEmpty() }
                space.put("plateNos", (if (bind) (now + plates).distinct() else now - plates.toSet()).joinToString(","))
            }
            null
        }
    }
    route("/api/pms/v1/image") { picture() }

    route("/api/pms/v1/car/category/search") { rows("categories").filter { it.eq("regionIndexCode", s("regionIndexCode")) } }
    for (path in listOf("/api/pms/v1/car/categoryBind", "/api/pms/v2/car/categoryBind")) {
        route(path) {
            val category = need("categories", "categoryCode", req("categoryCode"))
            val ids = codes("vehicleIds") ?: throw Fail("0x00400001", "vehicleIds is required")
            // operation 1 (or none) binds the category, 0 takes it off
            obj("vehicleInfoRespInfoList" to ids.map { id ->
                val vehicle = need("vehicles", "vehicleId", id)
                if (i("operation") == 0) vehicle.remove(listOf("categoryCode", "categoryName"))
                else vehicle.put("categoryCode", category["categoryCode"].asText()).put("categoryName", category["categoryName"].asText())
                obj("regionIndexCode" to (s("regionIndexCode") ?: vehicle["regionIndexCode"]?.asText() ?: ""), "vehicleId" to id, "plateNo" to vehicle["plateNo"],
                    "cardNo" to "", "personId" to (vehicle["personId"]?.asText() ?: ""), "personName" to vehicle["personName"],
                    "categoryCode" to (vehicle["categoryCode"]?.asText() ?: ""), "categoryName" to (vehicle["categoryName"]?.asText() ?: ""))
            })
        }
    }

    route("/api/resource/v1/vehicle/batch/add") {
        val successes = mutableListOf<Any>()
        val failures = mutableListOf<Any>()
        body.forEach { car ->
            val plate = car["plateNo"]?.asText().orEmpty()
            val personId = car["personId"]?.takeUnless { it.isNull }?.asText()
            val problem = when {
                plate.isEmpty() -> "plateNo is required"
                rows("vehicles").any { it.eq("plateNo", plate) } -> "plateNo $plate exists"
                personId != null && find("persons", "personId", personId) == null -> "no personId $personId"
                else -> null
            }
            if (problem != null) {
                failures.add(obj("clientId" to car["clientId"], "code" to "0x00052101", "msg" to problem, "message" to problem))
            } else {
                val row = merge(rows("vehicles").addObject(), car).put("vehicleId", id("vehicle")).put("createTime", now())
                row.remove("clientId")
                owner(row)
                successes.add(obj("clientId" to car["clientId"], "vehicleId" to row["vehicleId"]))
            }
        }
        obj("successes" to successes, "failures" to failures)
    }
    route("/api/resource/v1/vehicle/single/update") { owner(merge(need("vehicles", "vehicleId", req("vehicleId")), body)); null }
    route("/api/resource/v1/vehicle/batch/delete") { remove("vehicles", "vehicleId", codes("vehicleIds") ?: listOf()); null }
    route("/api/resource/v2/vehicle/advance/vehicleList") {
        page(rows("vehicles").filter {
            it.like("plateNo", s("plateNo")) && it.isIn("personId", codes("personIds")) && it.eq("vehicleType", i("vehicleType")) &&
                it.eq("plateType", i("plateType")) && it.eq("isBandPerson", i("isBandPerson"))
        })
    }

    route("/api/pms/v1/crossRecords/page") {
        page(rows("crossRecords").filter {
            it.eq("parkSyscode", s("parkSyscode")) && it.like("plateNo", s("plateNo")) && it.eq("vehicleOut", i("vehicleOut")) &&
                it.within("crossTime", s("startTime"), s("endTime"))
        })
    }
    route("/api/mpc/v2/illegal/events/search") {
        page(rows("illegalEvents").filter { it.like("plateNo", s("plateNo")) && it.within("crossTime", s("beginTime"), s("endTime")) })
    }
}
