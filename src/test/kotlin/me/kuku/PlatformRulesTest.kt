/*
 * Checks how the util classes turn platform answers into results: data that comes back null reads
 * as an empty page or list, and a missing picture or a refused parameter raises
 * IllegalStateException whose message is the code, a colon and the platform's message.
 */
package me.kuku

import me.kuku.hikvision.pojo.door.DoorSearchRequest
import me.kuku.hikvision.pojo.vehicle.ChokePointIllegalRequest
import me.kuku.hikvision.pojo.resource.PersonFaceQueryRequest
import me.kuku.hikvision.pojo.visitor.appoint.AppointQueryRequest
import me.kuku.hikvision.pojo.visitor.auth.AuthQueryRequest
import me.kuku.hikvision.pojo.visitor.black.BlackGroupQueryRequest
import me.kuku.hikvision.pojo.visitor.black.BlackPersonQueryRequest
import me.kuku.hikvision.pojo.visitor.picture.PictureQueryRequest
import me.kuku.hikvision.pojo.visitor.privilege.PrivilegeQueryRequest
import me.kuku.hikvision.pojo.visitor.turnover.TurnoverQueryRequest
import me.kuku.hikvision.pojo.visitor.visiting.VisitingQueryRequest
import me.kuku.hikvision.utils.door.DoorAbilityUtils
import me.kuku.hikvision.utils.vehicle.ChokePointUtils
import me.kuku.hikvision.utils.resource.PersonUtils
import me.kuku.hikvision.utils.visitor.appoint.AppointmentUtils
import me.kuku.hikvision.utils.visitor.auth.AuthUtils
import me.kuku.hikvision.utils.visitor.black.BlackGroupUtils
import me.kuku.hikvision.utils.visitor.door.DoorPointUtils
import me.kuku.hikvision.utils.visitor.event.TurnoverUtils
import me.kuku.hikvision.utils.visitor.picture.PictureUtils
import me.kuku.hikvision.utils.visitor.privilege.PrivilegeUtils
import me.kuku.hikvision.utils.visitor.visiting.VisitingUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PlatformRulesTest : PlatformTest() {
    @Test
    fun nullDataReadsAsEmptyPageOrList() {
        // A name ending in the current nanoTime matches no stored row, so every query below finds
        // nothing.
        val none = "无此" + System.nanoTime()
        val pages = listOf(
            PrivilegeUtils.search(PrivilegeQueryRequest.builder().privilegeGroupName(none).build()),
            AuthUtils.query(AuthQueryRequest.builder().orderId(none).build()),
            TurnoverUtils.query(TurnoverQueryRequest.builder().visitorName(none).build()),
            AppointmentUtils.query(AppointQueryRequest.builder().visitorName(none).build()),
            VisitingUtils.query(VisitingQueryRequest.builder().visitorName(none).build()),
            BlackGroupUtils.searchPerson(BlackPersonQueryRequest.builder().groupId(none).build()))
        // Each of the six pages must report total 0 and an empty list instead of failing on null
        // data.
        assertEquals(List(6) { 0 to 0 }, pages.map { it.total to it.list.size })
        assertTrue(BlackGroupUtils.search(BlackGroupQueryRequest.builder().groupName(none).build()).isEmpty())
        // A region code the platform does not hold makes the door search answer null data rather
        // than an empty page, which doorSearch must still read as total 0 and no rows.
        val doors = DoorPointUtils.doorSearch(DoorSearchRequest.builder().regionIndexCodes(listOf(none)).build())
        assertEquals(0 to 0, doors.total to doors.list.size)
    }

    @Test
    fun pictureWithoutLocationThrowsCodeAndMsg() {
        // A fresh uri has no picture, so all three callers meet the same failure for it.
        val uri = "/pic/none/${System.nanoTime()}.jpg"
        val picture = PictureQueryRequest.builder().picUri(uri).svrIndexCode("picsvr001").build()
        val messages = listOf(
            assertThrows<IllegalStateException> { PictureUtils.query(picture) },
            assertThrows<IllegalStateException> { PersonUtils.faceQuery(PersonFaceQueryRequest.builder().picUri(uri).serverIndexCode("picsvr001").build()) },
            assertThrows<IllegalStateException> { DoorAbilityUtils.doorPicture(picture) }).map { it.message }
        // The message carries the uri, so each caller is shown to pass the platform's failure
        // through unchanged.
        assertEquals(List(3) { "0x00404002:no picture $uri" }, messages)
    }

    @Test
    fun malformedTimeThrowsCodeAndMsg() {
        // The begin time uses slashes and no seconds, a form the platform refuses.
        val request = ChokePointIllegalRequest.builder().beginTime("2026/12/01 00:00").build()
        // Only the start of the message is compared, since the test does not fix what follows it.
        assertTrue(assertThrows<IllegalStateException> { ChokePointUtils.illegalEvent(request) }.message!!.startsWith("0x00400002:bad parameter"))
    }
}
