/*
 * Covers door resources, door control and state, door events with their pictures, and online
 * status, through DoorResourceUtils, DoorAbilityUtils, DoorPointUtils, LinkUtils and
 * DoorOnlineUtils. Control calls change the state that later reads return, so within a test each
 * control runs before the read that checks it.
 */
package me.kuku

import me.kuku.hikvision.pojo.door.DoorControlRequest
import me.kuku.hikvision.pojo.door.DoorEventRequest
import me.kuku.hikvision.pojo.door.DoorOnlineReaderRequest
import me.kuku.hikvision.pojo.door.DoorRangeRequest
import me.kuku.hikvision.pojo.door.DoorSearchRequest
import me.kuku.hikvision.pojo.door.DoorStateRequest
import me.kuku.hikvision.pojo.visitor.picture.PictureQueryRequest
import me.kuku.hikvision.utils.door.DoorAbilityUtils
import me.kuku.hikvision.utils.door.DoorAndState
import me.kuku.hikvision.utils.door.DoorOnlineUtils
import me.kuku.hikvision.utils.door.DoorResourceUtils
import me.kuku.hikvision.utils.visitor.door.DoorPointUtils
import me.kuku.hikvision.utils.visitor.link.LinkUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DoorJobsTest : PlatformTest() {
    /**
     * Empty region varargs become null rather than an empty list, and sub stays null unless given,
     * so unused filters stay unset. Each search asks for 50 results per page.
     */
    private fun search(name: String?, vararg regions: String, sub: Boolean? = null) = DoorSearchRequest.builder().name(name)
        .regionIndexCodes(regions.toList().ifEmpty { null }).isSubRegion(sub).pageNo(1).pageSize(50).build()

    private fun control(code: String, type: Int) = DoorControlRequest.builder().doorIndexCodes(listOf(code)).controlType(type).build()

    private fun states(vararg codes: String) = DoorStateRequest.builder().doorIndexCodes(codes.toList()).build()

    @Test
    fun doorResourcesAreSearchedByNameRegionAndTime() {
        assertEquals(listOf("reader001"), DoorResourceUtils.doorReaderSearch(search(null, "region001")).list.map { it.indexCode })
        // Searching the root region with sub set reaches both access devices; the set comparison
        // ignores their order.
        assertEquals(setOf("acs001", "acs002"), DoorResourceUtils.acsDeviceSearch(search(null, "root000000", sub = true)).list.map { it.indexCode }.toSet())
        // The shorter name still matches door002 only.
        assertEquals(listOf("door002"), DoorResourceUtils.doorSearch(search("二号")).list.map { it.indexCode })
        assertEquals(listOf("door001"), LinkUtils.doorSearch(search(null, "region001")).list.map { it.indexCode })
        assertEquals(listOf("door001"), DoorPointUtils.doorSearch(search("一号", "region001")).list.map { it.indexCode })
        // Control type 3 on door002 must come first, because the state search below expects state
        // 3.
        DoorAbilityUtils.control(control("door002", 3))
        // The cast throws ClassCastException if the search returns plain doors instead of
        // DoorAndState.
        val door = DoorResourceUtils.doorSearchAndState(search("二号门")).list.single() as DoorAndState
        assertEquals(listOf("door002", "acs002", 3), listOf(door.indexCode, door.parentIndexCode, door.state))
        // One window is shared by the three range queries, and each one expects only the second
        // reader, access device or door.
        val december = DoorRangeRequest.builder().startTime("2026-12-01T00:00:00.000+08:00").endTime("2026-12-31T23:59:59.000+08:00").pageNo(1).pageSize(50).build()
        assertEquals(listOf("reader002"), DoorResourceUtils.doorReaderRange(december).list.map { it.indexCode })
        assertEquals(listOf("acs002"), DoorResourceUtils.acsDeviceRange(december).list.map { it.indexCode })
        assertEquals(listOf("door002"), DoorResourceUtils.doorRange(december).list.map { it.indexCode })
    }

    @Test
    fun doorControlChangesStateAndEventsGivePictures() {
        assertEquals("door001", DoorAbilityUtils.control(control("door001", 2)).doorIndexCode)
        val read = DoorAbilityUtils.doorStates(states("door001", "nodoor"))
        // After control type 2, door001 reads back state 1. The unknown code is listed separately
        // in noAuthDoorIndexCodeList instead of making the call fail.
        assertEquals(listOf("door001" to 1), read.authDoorList.map { it.doorIndexCode to it.doorState })
        assertEquals(listOf("nodoor"), read.noAuthDoorIndexCodeList)
        DoorPointUtils.control(control("door001", 0))
        // authDoorList is nullable on this reply, hence the non-null assertion.
        assertEquals(0, DoorPointUtils.doorStates(states("door001")).authDoorList!!.single().doorState)
        val event = DoorAbilityUtils.doorEvent(DoorEventRequest.builder().doorIndexCodes(listOf("door001")).eventTypes(listOf(198914))
            .personName("张三").pageNo(1).pageSize(10).build()).list.single()
        assertEquals("ev001", event.eventId)
        // The event's picUri and svrIndexCode feed the picture request, and the returned URL must
        // end with that picUri.
        val url = DoorAbilityUtils.doorPicture(PictureQueryRequest.builder().picUri(event.picUri).svrIndexCode(event.svrIndexCode).build())
        assertTrue(url.endsWith(event.picUri!!))
    }

    @Test
    fun onlineStatusFiltersByCodeRegionAndStatus() {
        val readers = DoorOnlineUtils.reader(DoorOnlineReaderRequest.builder().indexCodes(listOf("reader001", "reader002")).status(1).pageNo(1).pageSize(10).build())
        assertEquals(listOf("reader001" to "一号门读卡器"), readers.data.list.map { it.indexCode to it.cn })
        // With a region but no sub flag or status, only acs002 comes back, unlike the sub-region
        // device search above, and it reports online 0.
        val devices = DoorOnlineUtils.aceDevice(DoorOnlineReaderRequest.builder().regionId("root000000").pageNo(1).pageSize(10).build())
        assertEquals(listOf("acs002" to 0), devices.data.list.map { it.indexCode to it.online })
    }

    @Test
    fun controlOfUnknownDoorThrows() {
        val e = assertThrows<IllegalStateException> { DoorAbilityUtils.control(control("nodoor", 2)) }
        // The failure message must name the unknown door code.
        assertTrue(e.message!!.contains("nodoor"))
    }
}
