// Part of the platform stand-in (see StandIn.kt): regions, organizations, persons and their faces,
// cards and card permission downloads.
package artemis

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode

/** Stores a person's fields from an add or update body; the org must exist, faces become the photo. */
fun StandIn.savePerson(row: ObjectNode, body: JsonNode): ObjectNode {
    merge(row, body)
    val org = need("orgs", "orgIndexCode", row["orgIndexCode"]?.asText())
    row.put("orgPath", org["orgPath"].asText()).put("orgPathName", org["orgPathName"].asText())
    row.remove("faces")?.takeIf { !it.isEmpty }?.let { photo(row) }
    // the older layer's Person reads every one of its fields, a photo object included
    listOf("phoneNo", "jobNo", "certificateNo").forEach { if (!row.has(it)) row.put(it, "") }
    if (!row.has("certificateType")) row.put("certificateType", 0)
    if (!row.has("personPhoto")) row.set<JsonNode>("personPhoto", blankPhoto())
    return row
}

/** Gives the person a new face photo and answers its face id. */
fun StandIn.photo(person: ObjectNode, faceId: String = id("face")): String {
    person.set<JsonNode>("personPhoto", obj("personPhotoIndexCode" to faceId, "picUri" to "/pic/face/${id(faceId)}.jpg",
        "serverIndexCode" to "picsvr001", "personId" to person["personId"]))
    return faceId
}

fun StandIn.blankPhoto() = obj("personPhotoIndexCode" to "", "picUri" to "", "serverIndexCode" to "", "personId" to "")

fun StandIn.face(call: Call) = with(call) {
    val faceId = req("faceId")
    rows("persons").firstOrNull { it["personPhoto"]?.get("personPhotoIndexCode")?.asText() == faceId } as ObjectNode?
        ?: throw Fail("0x00404005", "no face $faceId")
}

fun StandIn.faceAnswer(person: JsonNode) = obj("faceId" to person["personPhoto"]["personPhotoIndexCode"],
    "faceUrl" to person["personPhoto"]["picUri"], "personId" to person["personId"])

fun StandIn.addPerson(call: Call): ObjectNode = with(call) {
    req("personName")
    if (find("persons", "personId", s("personId")) != null) throw Fail("0x00052102", "personId ${s("personId")} exists")
    val row = savePerson(mapper.createObjectNode(), body)
    if (s("personId").isNullOrEmpty()) row.put("personId", id("person"))
    row.put("createTime", now())
    (row["personPhoto"] as ObjectNode?)?.put("personId", row["personId"].asText())
    rows("persons").add(row)
    row
}

fun StandIn.resourceRoutes() {
    route("/api/resource/v1/regions/root") { rows("regions").first { it.eq("parentIndexCode", "-1") } }

    route("/api/resource/v1/org/rootOrg") { rows("orgs").first { it.eq("parentOrgIndexCode", "-1") } }
    route("/api/resource/v1/org/orgList") { page(rows("orgs").toList()) }
    route("/api/resource/v1/org/batch/add") {
        val successes = mutableListOf<Any>()
        val failures = mutableListOf<Any>()
        body.forEach { org ->
            val parent = find("orgs", "orgIndexCode", org["parentIndexCode"]?.asText())
            val code = org["orgIndexCode"]?.asText()?.takeIf { it.isNotEmpty() } ?: id("org")
            val name = org["orgName"]?.asText().orEmpty()
            val problem = when {
                name.isEmpty() -> "orgName is required"
                parent == null -> "no parent ${org["parentIndexCode"]}"
                find("orgs", "orgIndexCode", code) != null -> "orgIndexCode $code exists"
                else -> null
            }
            if (problem != null) {
                failures.add(obj("clientId" to org["clientId"], "code" to "0x00052103", "msg" to problem))
            } else {
                val orgNo = org["orgCode"]?.asText() ?: code
                rows("orgs").add(obj("orgIndexCode" to code, "orgNo" to orgNo, "organizationCode" to orgNo, "orgName" to name,
                    "orgPath" to parent!!["orgPath"].asText() + code + "@", "orgPathName" to parent["orgPathName"].asText() + "/" + name,
                    "parentOrgIndexCode" to parent["orgIndexCode"], "parentOrgName" to parent["orgName"], "available" to true,
                    "leaf" to true, "sort" to rows("orgs").size() + 1, "createTime" to now(), "updateTime" to now()))
                (parent as ObjectNode).put("leaf", false)
                successes.add(obj("clientId" to org["clientId"], "orgIndexCode" to code))
            }
        }
        obj("successes" to successes, "failures" to failures)
    }
    route("/api/resource/v1/org/single/update") { merge(need("orgs", "orgIndexCode", req("orgIndexCode")), body); null }
    route("/api/resource/v1/org/batch/delete") { remove("orgs", "orgIndexCode", codes("indexCodes") ?: listOf()); null }
    route("/api/resource/v2/org/advance/orgList") {
        val parents = codes("parentOrgIndexCodes")
        page(rows("orgs").filter { org ->
            org.isIn("orgIndexCode", codes("orgIndexCodes")) && org.like("orgName", s("orgName")) &&
                (parents == null || org.isIn("parentOrgIndexCode", parents) ||
                    (s("isSubOrg") == "true" && parents.any { org["orgPath"].asText().contains("@$it@") && !org.eq("orgIndexCode", it) }))
        })
    }
    route("/api/resource/v1/org/parentOrgIndexCode/subOrgList") {
        val parent = need("orgs", "orgIndexCode", req("parentOrgIndexCode"))
        page(rows("orgs").filter { it.eq("parentOrgIndexCode", parent["orgIndexCode"].asText()) })
    }
    route("/api/resource/v1/org/orgIndexCodes/orgInfo") { range(rows("orgs").filter { it.isIn("orgIndexCode", codes("orgIndexCodes") ?: listOf()) }) }

    route("/api/resource/v2/person/single/add") {
        val person = addPerson(this)
        obj("personId" to person["personId"], "faceId" to (person["personPhoto"]?.get("personPhotoIndexCode")?.asText() ?: ""))
    }
    route("/api/resource/v1/person/single/add") { addPerson(this)["personId"] }
    route("/api/resource/v1/person/single/update") { savePerson(need("persons", "personId", req("personId")), body); null }
    route("/api/resource/v1/person/batch/delete") { remove("persons", "personId", codes("personIds") ?: listOf()); null }
    route("/api/resource/v2/person/personList") { page(rows("persons").toList()) }
    route("/api/resource/v2/person/orgIndexCode/personList") {
        page(rows("persons").filter { it.eq("orgIndexCode", need("orgs", "orgIndexCode", req("orgIndexCode"))["orgIndexCode"].asText()) })
    }
    route("/api/resource/v2/person/advance/personList") {
        val orgs = codes("orgIndexCodes")
        page(rows("persons").filter { person ->
            person.isIn("personId", codes("personIds")) && person.like("personName", s("personName")) && person.eq("gender", i("gender")) &&
                person.eq("certificateType", i("certificateType")) && person.eq("certificateNo", s("certificateNo")) &&
                (orgs == null || person.isIn("orgIndexCode", orgs) || (s("isSubOrg") == "true" && orgs.any { person["orgPath"].asText().contains("@$it@") }))
        })
    }
    route("/api/resource/v1/face/single/add") {
        val person = need("persons", "personId", req("personId"))
        // faceData is only checked for presence here; the image is neither read nor kept, and
        // photo just gives the person a new face id and a picUri under /pic/face, whereas the
        // platform stores the uploaded face picture.
        req("faceData")
        photo(person)
        faceAnswer(person)
    }
    route("/api/resource/v1/face/single/update") {
        req("faceData")
        val person = face(this)
        photo(person, req("faceId"))
        faceAnswer(person)
    }
    route("/api/resource/v1/face/single/delete") { face(this).set<JsonNode>("personPhoto", blankPhoto()); null }
    route("/api/resource/v1/person/picture") { picture() }

    route("/api/irds/v1/card/advance/cardList") {
        page(rows("cards").filter { it.like("cardNo", s("cardNo")) && it.like("personName", s("personName")) })
    }
    route("/api/cis/v1/card/bindings") {
        val cards = body["cardList"]?.takeIf { !it.isEmpty } ?: throw Fail("0x00400001", "cardList is required")
        cards.forEach { card ->
            val person = need("persons", "personId", card["personId"]?.asText())
            val cardNo = card["cardNo"]?.asText()?.takeIf { it.isNotEmpty() } ?: throw Fail("0x00400001", "cardNo is required")
            if (find("cards", "cardNo", cardNo) != null) throw Fail("0x00052104", "card $cardNo is bound")
            rows("cards").add(obj("cardId" to id("card"), "cardNo" to cardNo, "personId" to person["personId"], "personName" to person["personName"],
                "orgIndexCode" to person["orgIndexCode"], "orgPath" to person["orgPath"], "orgPathName" to person["orgPathName"],
                "useStatus" to 1, "startDate" to s("startDate"), "endDate" to s("endDate"), "cardType" to card["cardType"],
                "createTime" to now(), "updateTime" to now()))
        }
        null
    }

    route("/api/acps/v1/authDownload/task/addition") {
        val task = obj("taskId" to id("task"), "taskType" to (i("taskType") ?: throw Fail("0x00400001", "taskType is required")), "started" to false)
        task.putArray("persons")
        task.putArray("resources")
        rows("tasks").add(task)
        obj("taskId" to task["taskId"])
    }
    route("/api/acps/v1/authDownload/data/addition") {
        val task = need("tasks", "taskId", req("taskId"))
        body["personInfos"]?.forEach { need("persons", "personId", it["personId"]?.asText()) }
        (body["personInfos"] as ArrayNode?)?.let { task.withArray("persons").addAll(it) }
        (body["resourceInfos"] as ArrayNode?)?.let { task.withArray("resources").addAll(it) }
        null
    }
    route("/api/acps/v1/authDownload/task/start") {
        // Starting a task sends nothing to any device, since progress reads only the started flag.
        need("tasks", "taskId", req("taskId")).put("started", true).put("startTime", now())
        null
    }
    route("/api/acps/v1/authDownload/task/progress") {
        val task = need("tasks", "taskId", req("taskId"))
        // A started task therefore reports 100 percent and every person as downloaded and
        // successful at once, and an unstarted one reports 0, while the platform reports progress
        // as its devices take the data.
        val done = task["started"].asBoolean()
        val persons = task["persons"].size()
        obj("taskId" to task["taskId"], "taskType" to task["taskType"], "startTime" to (task["startTime"]?.asText() ?: ""),
            "totalPercent" to if (done) 100 else 0, "isDownloadFinished" to done,
            "resourceDownloadProgress" to task["resources"].map {
                obj("resourceInfo" to it, "isDownloadFinished" to done, "downloadPercent" to if (done) 100 else 0, "totalPersonCount" to persons,
                    "downloadPersonCount" to if (done) persons else 0, "successedPersonCount" to if (done) persons else 0)
            })
    }
    route("/api/acps/v1/authDownload/task/deletion") { remove("tasks", "taskId", listOf(req("taskId"))); null }
    route("/api/acps/v1/authDownload/special/person/diy") {
        val persons = body["personInfos"]?.takeIf { !it.isEmpty } ?: throw Fail("0x00400001", "personInfos is required")
        val resources = body["resourceInfos"]?.takeIf { !it.isEmpty } ?: throw Fail("0x00400001", "resourceInfos is required")
        persons.forEach { person ->
            need("persons", "personId", person["personId"]?.asText())
            resources.forEach { resource ->
                (resource["channelNos"]?.map { it.asInt() } ?: listOf(1)).forEach { channel ->
                    rows("authRecords").add(obj("personId" to person["personId"], "resourceIndexCode" to resource["resourceIndexCode"],
                        "channelNo" to channel, "personStatus" to 1, "configTime" to now(),
                        "startTime" to person["startTime"], "endTime" to person["endTime"]))
                }
            }
        }
        null
    }
    route("/api/acps/v1/authDownload/special/person/diy/result") {
        val resources = body["resourceInfos"]?.map { it["resourceIndexCode"].asText() }?.takeIf { it.isNotEmpty() }
        page(rows("authRecords").filter { it.isIn("personId", codes("personIds")) && it.isIn("resourceIndexCode", resources) })
    }
}
