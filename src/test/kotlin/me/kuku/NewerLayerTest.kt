/*
 * Exercises HikCommonUtils' raw API helpers, organisations, persons and faces, regions, parking,
 * vehicles, checkpoint violations, and the parsing of a pushed event notification. Each test
 * creates what it later checks, and several read back changes made by an earlier call, so the
 * steps run in order. The last test makes no platform call; it only maps JSON into the event
 * classes.
 */
package me.kuku

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import me.kuku.hikvision.event.EventParams
import me.kuku.hikvision.event.PlatformEvent
import me.kuku.hikvision.pojo.resource.OrganizeAddRequest
import me.kuku.hikvision.pojo.resource.OrganizeDeleteRequest
import me.kuku.hikvision.pojo.resource.OrganizeDetailRequest
import me.kuku.hikvision.pojo.resource.OrganizeQueryRequest
import me.kuku.hikvision.pojo.resource.OrganizeSubRequest
import me.kuku.hikvision.pojo.resource.OrganizeUpdateRequest
import me.kuku.hikvision.pojo.resource.PersonFaceAddRequest
import me.kuku.hikvision.pojo.resource.PersonFaceDeleteRequest
import me.kuku.hikvision.pojo.resource.PersonFaceQueryRequest
import me.kuku.hikvision.pojo.resource.PersonFaceUpdateRequest
import me.kuku.hikvision.pojo.vehicle.ChokePointIllegalRequest
import me.kuku.hikvision.pojo.vehicle.ParkDeviceRequest
import me.kuku.hikvision.pojo.vehicle.ParkLedRequest
import me.kuku.hikvision.pojo.vehicle.ParkVoiceRequest
import me.kuku.hikvision.pojo.vehicle.VehicleAddBody
import me.kuku.hikvision.pojo.vehicle.VehicleCategoryBindRequest
import me.kuku.hikvision.pojo.vehicle.VehicleCategorySearchRequest
import me.kuku.hikvision.pojo.vehicle.VehicleCrossRecordRequest
import me.kuku.hikvision.pojo.vehicle.VehicleImageRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.hikvision.utils.resource.OrganizeUtils
import me.kuku.hikvision.utils.resource.PersonUtils
import me.kuku.hikvision.utils.resource.RegionUtils
import me.kuku.hikvision.utils.vehicle.ChokePointUtils
import me.kuku.hikvision.utils.vehicle.ParkUtils
import me.kuku.hikvision.utils.vehicle.VehicleUtils
import me.kuku.pojo.CarQuery
import me.kuku.pojo.EditCar
import me.kuku.pojo.PeopleIds
import me.kuku.pojo.PeopleInfo
import me.kuku.pojo.PersonQuery
import me.kuku.utils.Jackson
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class NewerLayerTest : PlatformTest() {

    @Test
    fun signedCalls() {
        // api takes a JSON string body and returns a JsonNode; check runs on it before any data is
        // read.
        val node = HikCommonUtils.api("/api/resource/v1/regions/root", "{}")
        HikCommonUtils.check(node)
        assertEquals("root000000", node["data"]["indexCode"].asText())
        // apiAs reads the reply into the requested type, here with an empty map as the body.
        val root = HikCommonUtils.apiAs<JsonNode>("/api/resource/v1/org/rootOrg", mapOf<String, String>())
        assertEquals("默认组织", root["data"]["orgName"].asText())
        // apiAsString sends a raw JSON string and binds the reply to a map, where Jackson gives
        // the total as an Integer that equals 1.
        val page = HikCommonUtils.apiAsString<Map<String, Any>>("/api/resource/v2/org/advance/orgList", """{"orgName":"测试组"}""")
        assertEquals(1, (page["data"] as Map<*, *>)["total"])
        // apiPrimeval returns the raw response, and use closes it after the 200 status code is
        // checked.
        HikCommonUtils.apiPrimeval("/api/resource/v1/regions/root", mapOf<String, String>()).use { assertEquals(200, it.code) }
    }

    @Test
    fun organizations() {
        // Add takes a list and reports successes. single() demands exactly one success, and the
        // rest of the test follows its code.
        val code = OrganizeUtils.add(listOf(OrganizeAddRequest.builder().clientId("1").orgName("N2部").parentIndexCode("org001").build())).successes.single().orgIndexCode
        OrganizeUtils.update(OrganizeUpdateRequest.builder().orgIndexCode(code).orgName("N2部门").build())
        // Querying by the updated name proves that the rename took effect and that the parent is
        // still org001.
        assertEquals("org001", OrganizeUtils.query(OrganizeQueryRequest.builder().orgName("N2部门").build()).list.single().parentOrgIndexCode)
        assertTrue(OrganizeUtils.sub(OrganizeSubRequest.builder().parentOrgIndexCode("org001").build()).list.any { it.orgIndexCode == code })
        assertEquals("N2部门", OrganizeUtils.detail(OrganizeDetailRequest.builder().orgIndexCodes(listOf(code)).build()).list.single().orgName)
        assertEquals("root000000", OrganizeUtils.root().orgIndexCode)
        // After the delete, the same name query must total 0.
        OrganizeUtils.delete(OrganizeDeleteRequest.builder().indexCodes(listOf(code)).build())
        assertEquals(0, OrganizeUtils.query(OrganizeQueryRequest.builder().orgName("N2部门").build()).total)
    }

    @Test
    fun personsAndFaces() {
        // Adding a person with a face returns a non-empty faceId, which is checked below against
        // the person's photo code.
        val added = PersonUtils.add(PeopleInfo(personName = "赵六", gender = "1", orgIndexCode = "org001", faces = listOf("aGVsbG8=")))
        assertNotEquals("", added.faceId)
        // addV1 returns the new person id itself, and the update and face calls use that id.
        val v1 = PersonUtils.addV1(PeopleInfo(personName = "钱七", gender = "2", orgIndexCode = "org002"))
        PersonUtils.update(PeopleInfo(personId = v1, personName = "钱七七", orgIndexCode = "org002"))
        val found = PersonUtils.search(PersonQuery(personName = "赵六")).list.single()
        assertEquals(added.personId to added.faceId, found.personId to found.personPhoto.single().personPhotoIndexCode)
        val face = PersonUtils.faceAdd(PersonFaceAddRequest.builder().personId(v1).faceData("aGk=").build())
        val updated = PersonUtils.faceUpdate(PersonFaceUpdateRequest.builder().faceId(face.faceId).faceData("aGV5").build())
        // Updating the face data changes its URL, and the face query by that URL returns a string
        // ending with it.
        assertNotEquals(face.faceUrl, updated.faceUrl)
        assertTrue(PersonUtils.faceQuery(PersonFaceQueryRequest.builder().picUri(updated.faceUrl).build()).endsWith(updated.faceUrl))
        PersonUtils.faceDelete(PersonFaceDeleteRequest.builder().faceId(face.faceId).build())
        // personIds is a single string; below, two ids are joined with a comma, while delete takes
        // them as a list.
        assertEquals("钱七七", PersonUtils.search(PersonQuery(personIds = v1)).list.single().personName)
        PersonUtils.delete(PeopleIds(listOf(added.personId, v1)))
        assertEquals(0, PersonUtils.search(PersonQuery(personIds = "${added.personId},$v1")).total)
    }

    @Test
    fun regions() {
        assertEquals("根区域", RegionUtils.root().name)
    }

    @Test
    fun parking() {
        // The root region's categories come back in the order cat001, cat002.
        assertEquals(listOf("cat001", "cat002"), ParkUtils.categorySearch(VehicleCategorySearchRequest.builder().regionIndexCode("root000000").build()).map { it.categoryCode })
        val id = VehicleUtils.add(listOf(VehicleAddBody.builder().clientId(1).plateNo("浙E67890").build())).successes.single().vehicleId
        // The builder is reused: a Lombok builder keeps its settings between build calls, so
        // operation 1 and operation 0 each build with the same vehicle, category and region.
        val bind = VehicleCategoryBindRequest.builder().vehicleIds(id).categoryCode("cat002").regionIndexCode("root000000")
        // The vehicle was added without a person, and the bind result carries an empty personId.
        assertEquals(Triple("访客车", "root000000", ""), ParkUtils.categoryBind(bind.operation(1).build()).single().let { Triple(it.categoryName, it.regionIndexCode, it.personId) })
        // With operation 0, the returned record has an empty categoryCode.
        assertEquals("", ParkUtils.categoryBind(bind.operation(0).build()).single().categoryCode)
        // Filtering on park, plate, one day and vehicleOut 1 must leave exactly record cr002.
        val records = ParkUtils.crossRecord(VehicleCrossRecordRequest.builder().parkSyscode("park001").plateNo("浙A12345")
            .startTime("2026-12-01T00:00:00.000+08:00").endTime("2026-12-01T23:59:59.000+08:00").vehicleOut(1).build())
        assertEquals("cr002", records.list.single().crossRecordSyscode)
        assertTrue(ParkUtils.image(VehicleImageRequest.builder().aswSyscode("asw001").picUri("/pic/cross/cr001.jpg").build()).endsWith("/pic/cross/cr001.jpg"))
        ParkUtils.led(ParkLedRequest.builder().roadwaySyscode("roadway001").ledContent(listOf(LedContent(1, "欢迎"))).build())
        ParkUtils.voice(ParkVoiceRequest.builder().deviceSyscode("barrier001").voiceContent("请通行").build())
        // No result of led, voice or device is checked; only an unknown roadway makes device
        // throw.
        ParkUtils.device(ParkDeviceRequest.builder().roadwaySyscode("roadway002").command(1).build())
        assertThrows<IllegalStateException> { ParkUtils.device(ParkDeviceRequest.builder().roadwaySyscode("nowhere").command(1).build()) }
    }

    @Test
    fun vehicles() {
        val batch = VehicleUtils.add(listOf(VehicleAddBody.builder().clientId(7).plateNo("浙E12345").personId("p002").build()))
        val added = batch.successes.single()
        // clientId is sent as the number 7 and comes back as the string "7".
        assertEquals("7", added.clientId)
        VehicleUtils.update(EditCar(vehicleId = added.vehicleId, plateNo = "浙E54321"))
        // Searching by the new plate finds the same vehicle id, so update changed the plate in
        // place.
        assertEquals(added.vehicleId, VehicleUtils.search(CarQuery(plateNo = "浙E54321")).list.single().vehicleId)
    }

    @Test
    fun checkpointViolations() {
        // No page fields are set, and the one-day window must yield only il001, recorded at
        // asw002.
        val page = ChokePointUtils.illegalEvent(ChokePointIllegalRequest.builder()
            .beginTime("2026-12-01T00:00:00.000+08:00").endTime("2026-12-02T00:00:00.000+08:00").build())
        assertEquals(listOf("il001"), page.list.map { it.eventId })
        assertEquals("asw002", page.list.single().aswSysCode)
    }

    @Test
    fun eventNotifications() {
        val body = """{"method":"OnEventNotify","params":{"sendTime":"2026-12-01T08:00:00.000+08:00","ability":"event_pms","events":[
            {"eventId":"e1","eventType":771760131,"srcIndex":"roadway001","status":0,"data":{"channelID":3,"recvTime":"2026-12-01T08:00:00",
            "isDataRetransmission":true,"HPVehicleStatus":{"HPNo":2,"plateNo":"浙A12345","PlatePicture":{"resourcesContent":"/pic/p.jpg"}}}}]}}"""
        // Only the params node is converted. The anonymous TypeReference keeps the generic
        // PlatformEvent type that erasure would otherwise lose.
        val params = Jackson.objectMapper.convertValue(Jackson.objectMapper.readTree(body)["params"], object : TypeReference<EventParams<PlatformEvent>>() {})
        val event = params.events.single()
        assertEquals(771760131, event.eventType)
        val data = event.data
        // The JSON keys channelID and recvTime bind to channelId and recTime, so these assertions
        // catch a broken name mapping.
        assertEquals(listOf(3, "2026-12-01T08:00:00", true), listOf(data.channelId, data.recTime, data.isDataRetransmission))
        // The nested HPVehicleStatus and PlatePicture objects bind to hpVehicleStatus and
        // platePicture.
        assertEquals("浙A12345" to "/pic/p.jpg", data.hpVehicleStatus.plateNo to data.hpVehicleStatus.platePicture.resourcesContent)
    }
}
