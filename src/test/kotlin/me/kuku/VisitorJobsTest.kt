/*
 * Runs visitor workflows through the visitor util classes: appointments, registration with and
 * without an appointment, leaving, authorization results, turnover, privilege groups, blacklists
 * and record pictures. Each test builds a unique visitor name from nanoTime, so the rows it makes
 * can be told apart from those of other tests on the same shared platform, and its queries then
 * filter by that name. The helpers register walk-ins with receptionist p001 and read query pages
 * with pageNo 1 and pageSize 10.
 */
package me.kuku

import me.kuku.hikvision.pojo.common.BlackPersonInfo
import me.kuku.hikvision.pojo.common.VisitorInfo
import me.kuku.hikvision.pojo.common.VisitorPermissionSet
import me.kuku.hikvision.pojo.visitor.appoint.AppointAddRequest
import me.kuku.hikvision.pojo.visitor.appoint.AppointQueryRequest
import me.kuku.hikvision.pojo.visitor.appoint.AppointUpdateRequest
import me.kuku.hikvision.pojo.visitor.auth.AuthQueryRequest
import me.kuku.hikvision.pojo.visitor.auth.AuthReapplyRequest
import me.kuku.hikvision.pojo.visitor.black.BlackGroupAddOrUpdateRequest
import me.kuku.hikvision.pojo.visitor.black.BlackGroupDeleteRequest
import me.kuku.hikvision.pojo.visitor.black.BlackGroupQueryRequest
import me.kuku.hikvision.pojo.visitor.black.BlackPersonQueryRequest
import me.kuku.hikvision.pojo.visitor.black.BlackPersonSetRequest
import me.kuku.hikvision.pojo.visitor.picture.PictureQueryRequest
import me.kuku.hikvision.pojo.visitor.privilege.PrivilegeQueryRequest
import me.kuku.hikvision.pojo.visitor.register.OrderRegisterRequest
import me.kuku.hikvision.pojo.visitor.register.OrderlessRegisterRequest
import me.kuku.hikvision.pojo.visitor.turnover.TurnoverQueryRequest
import me.kuku.hikvision.pojo.visitor.visiting.VisitingOutRequest
import me.kuku.hikvision.pojo.visitor.visiting.VisitingQueryRequest
import me.kuku.hikvision.utils.visitor.appoint.AppointmentUtils
import me.kuku.hikvision.utils.visitor.auth.AuthUtils
import me.kuku.hikvision.utils.visitor.black.BlackGroupUtils
import me.kuku.hikvision.utils.visitor.event.TurnoverUtils
import me.kuku.hikvision.utils.visitor.picture.PictureUtils
import me.kuku.hikvision.utils.visitor.privilege.PrivilegeUtils
import me.kuku.hikvision.utils.visitor.register.RegisterUtils
import me.kuku.hikvision.utils.visitor.visiting.VisitingUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.OffsetDateTime

class VisitorJobsTest : PlatformTest() {
    /**
     * Unique per call; tests derive further names by appending to it, and their queries by the
     * bare tag still find those rows.
     */
    private fun name() = "访客" + System.nanoTime()

    /**
     * Every visitor gets the same phone number, which the appointment update test later changes
     * for one of them.
     */
    private fun info(name: String) = VisitorInfo.builder().visitorName(name).gender(1).phoneNo("13900000000").build()

    private fun groups(vararg ids: String) = VisitorPermissionSet.builder().privilegeGroupIds(ids.toList()).build()

    /**
     * A walk-in registration with receptionist p001; the permission set falls back to privilege
     * group pg001.
     */
    private fun orderless(name: String, set: VisitorPermissionSet = groups("pg001")) = RegisterUtils.orderless(OrderlessRegisterRequest.builder()
        .receptionistId("p001").visitPurpose("送货").personNum(1).visitorPermissionSet(set).visitorInfo(info(name)).build())

    /**
     * Only the list of the first page of ten is returned; no test here makes more than two visits
     * per name.
     */
    private fun visits(name: String) = VisitingUtils.query(VisitingQueryRequest.builder().visitorName(name).pageNo(1).pageSize(10).build()).list

    private fun out(orderId: String?) = VisitingUtils.out(VisitingOutRequest.builder().orderId(orderId).build())

    private fun appointments(name: String) = AppointmentUtils.query(AppointQueryRequest.builder().visitorName(name).pageNo(1).pageSize(10).build())

    @Test
    fun appointmentsAreAddedUpdatedAndCancelled() {
        val tag = name()
        // One appointment record is made for two visitors; each gets its own orderId in
        // appointmentInfoList, kept in the order given.
        val added = AppointmentUtils.add(AppointAddRequest.builder().receptionistId("p001").visitPurpose("面试")
            .visitorInfoList(listOf(info("${tag}甲"), info("${tag}乙"))).build())
        assertEquals(listOf("${tag}甲", "${tag}乙"), added.appointmentInfoList.map { it.visitorName })
        // Querying by the second name finds just that visitor's order.
        assertEquals(added.appointmentInfoList[1].orderId, appointments("${tag}乙").list.single().orderId)
        // The update names only the second visitor, with a new phone, along with a new
        // receptionist and purpose for the record.
        val updated = AppointmentUtils.update(AppointUpdateRequest.builder().appointRecordId(added.appointRecordId).receptionistId("p002").visitPurpose("复试")
            .visitorInfo(info("${tag}乙").apply { phoneNo = "13911111111" }).build())
        assertEquals(listOf("李四", "李四"), updated.appointmentInfoList.map { it.receptionistName })
        // Receptionist and purpose change for both visitors of the record, while the phone changes
        // only for the visitor named in the update, as the next assert shows.
        assertEquals(List(2) { "复试" to "1002" }, appointments(tag).list.map { it.visitPurpose to it.receptionistCode })
        assertEquals(listOf("13900000000", "13911111111"), appointments(tag).list.map { it.phoneNo })
        // Cancelling by the record id removes both visitors' appointments at once.
        AppointmentUtils.cancel(listOf(added.appointRecordId))
        assertEquals(0, appointments(tag).total)
    }

    @Test
    fun registrationMakesVisitsWithTheirPrivilegeGroups() {
        val tag = name()
        val booked = AppointmentUtils.add(AppointAddRequest.builder().receptionistId("p002").visitorInfoList(listOf(info(tag))).build()).appointmentInfoList.single()
        // Registering the booked order keeps its orderId and QR code and gives it privilege group
        // pg002.
        val order = RegisterUtils.order(OrderRegisterRequest.builder().orderId(booked.orderId).visitorPermissionSet(groups("pg002")).build())
        assertEquals(booked.orderId to booked.QRCode, order.orderId to order.QRCode)
        // The walk-in asks for the default privilege group instead of naming one.
        val walkIn = orderless("${tag}乙", VisitorPermissionSet.builder().defaultPrivilegeGroupFlag(1).build())
        // visits(tag) also finds the walk-in, whose name begins with tag; the two visits are told
        // apart by orderId.
        val visits = visits(tag).associateBy { it.orderId }
        assertEquals("李四" to listOf("西楼访客组"), visits[order.orderId]!!.let { it.receptionistName to it.privilegeGroupNames })
        // The walk-in shows the default group's name and, as receptionist, the name of p001 set by
        // orderless.
        assertEquals("张三" to listOf("访客默认组"), visits[walkIn.orderId]!!.let { it.receptionistName to it.privilegeGroupNames })
    }

    @Test
    fun visitorOutEndsTheVisit() {
        val tag = name()
        val visit = orderless(tag)
        // visitorStatus moves from 1 after registration to 2 after out.
        assertEquals(1, visits(tag).single().visitorStatus)
        out(visit.orderId)
        assertEquals(2, visits(tag).single().visitorStatus)
    }

    @Test
    fun authResultsListEachDoorOfTheVisit() {
        val tag = name()
        // Two privilege groups are given so the results cover the doors of both; they are compared
        // as a set, so their order does not matter.
        val visit = orderless(tag, groups("pg001", "pg002"))
        val results = AuthUtils.query(AuthQueryRequest.builder().orderId(visit.orderId).pageNo(1).pageSize(10).build())
        assertEquals(setOf("door001", "door002"), results.list.map { it.doorId }.toSet())
        assertTrue(results.list.all { it.orderId == visit.orderId && it.visitorName == tag })
        // Reapplying for a known order returns without error, while an order that does not exist
        // throws.
        AuthUtils.reapply(AuthReapplyRequest.builder().orderId(visit.orderId).build())
        assertThrows<IllegalStateException> { AuthUtils.reapply(AuthReapplyRequest.builder().orderId("noorder").build()) }
    }

    @Test
    fun visitorOutAppearsInTurnover() {
        val tag = name()
        val visit = orderless(tag)
        out(visit.orderId)
        // The window spans five minutes either side of now; OffsetDateTime.toString gives ISO-8601
        // text with the offset.
        val now = OffsetDateTime.now()
        val event = TurnoverUtils.query(TurnoverQueryRequest.builder().visitorName(tag).startTime(now.minusMinutes(5).toString())
            .endTime(now.plusMinutes(5).toString()).pageNo(1).pageSize(10).build()).list.single()
        // The event records the order and the visited person, here the receptionist p001 set by
        // orderless.
        assertEquals(listOf(visit.orderId, "张三"), listOf(event.orderId, event.beVisitPersonName))
    }

    @Test
    fun privilegeGroupsAreSearchedByName() {
        // The map compared below means exactly pg001 and pg002 match the name, with only pg001
        // marked as default.
        val found = PrivilegeUtils.search(PrivilegeQueryRequest.builder().privilegeGroupName("访客").pageNo(1).pageSize(10).build()).list
        assertEquals(mapOf("pg001" to 1, "pg002" to 0), found.associate { it.privilegeGroupId to it.isDefault })
    }

    @Test
    fun blacklistGroupsHoldTheirPersons() {
        val tag = name()
        // Nothing from add is used; the new group's id is found by searching its unique name.
        BlackGroupUtils.add(BlackGroupAddOrUpdateRequest.builder().groupName(tag).build())
        val id = BlackGroupUtils.search(BlackGroupQueryRequest.builder().groupName(tag).build()).single().groupId
        BlackGroupUtils.update(BlackGroupAddOrUpdateRequest.builder().groupId(id).groupName("${tag}改").build())
        BlackGroupUtils.setPerson(BlackPersonSetRequest.builder().groupId(id)
            .blackPersonInfos(listOf(BlackPersonInfo.builder().personName("赵六").phoneNum("13700000000").build())).build())
        val person = BlackGroupUtils.searchPerson(BlackPersonQueryRequest.builder().groupId(id).pageNo(1).pageSize(10).build()).list.single()
        // The person's groupName shows the renamed group, since the rename happened before the
        // person was set.
        assertEquals(listOf("赵六", "${tag}改"), listOf(person.personName, person.groupName))
        BlackGroupUtils.delete(BlackGroupDeleteRequest.builder().groupIds(listOf(id)).build())
        assertEquals(listOf<Any>(), BlackGroupUtils.search(BlackGroupQueryRequest.builder().groupName(tag).build()))
    }

    @Test
    fun recordPictureIsFoundByItsUri() {
        val visit = orderless(name())
        // The registration answer carries picUri and svrIndexCode of the visitor's record picture,
        // and they are passed back unchanged to look it up.
        val url = PictureUtils.query(PictureQueryRequest.builder().picUri(visit.picUri).svrIndexCode(visit.svrIndexCode).build())
        assertTrue(url.endsWith(visit.picUri!!))
    }
}
