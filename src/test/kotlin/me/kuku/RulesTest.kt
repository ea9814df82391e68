/*
 * Checks HikCommonUtils' signing and answer handling, OrganizeUtils.queryChildren, picture
 * failures and the date and list helpers, all against the shared local platform. api gives raw
 * JSON nodes, and check turns a failing node into an IllegalStateException built from its code and
 * its message.
 */
package me.kuku

import me.kuku.hikvision.pojo.resource.OrganizeAddRequest
import me.kuku.hikvision.pojo.resource.OrganizeQueryRequest
import me.kuku.hikvision.pojo.vehicle.VehicleImageRequest
import me.kuku.hikvision.utils.HikCommonUtils
import me.kuku.hikvision.utils.HikConfig
import me.kuku.hikvision.utils.convert
import me.kuku.hikvision.utils.convertWithoutMilli
import me.kuku.hikvision.utils.deleteByKey
import me.kuku.hikvision.utils.resource.OrganizeUtils
import me.kuku.hikvision.utils.toLocalDateTimeFromHik
import me.kuku.hikvision.utils.toTimestampFromHik
import me.kuku.hikvision.utils.vehicle.ParkUtils
import me.kuku.pojo.Expressions
import me.kuku.utils.Jackson
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.time.LocalDateTime
import java.time.ZoneId

class RulesTest : PlatformTest() {

    @Test
    fun wrongSecretIsRefused() {
        // config is private, so it is read by reflection; get(null) works because the field is
        // static, and the same object serves every later call.
        val field = HikCommonUtils::class.java.getDeclaredField("config").apply { isAccessible = true }
        val config = field.get(null) as HikConfig
        val secret = config.secret
        config.secret = "not-the-secret"
        // The finally block puts the secret back, or every later test in the JVM would be refused
        // as well.
        try {
            // api does not throw on the refused call; the failure shows only when check reads the
            // node.
            val node = HikCommonUtils.api("/api/resource/v1/regions/root", "{}")
            assertEquals("401:signature mismatch", assertThrows<IllegalStateException> { HikCommonUtils.check(node) }.message)
        } finally {
            config.secret = secret
        }
    }

    @Test
    fun failureAnswers() {
        val node = HikCommonUtils.api("/api/resource/v1/org/single/update", mapOf("orgIndexCode" to "nowhere"))
        val message = assertThrows<IllegalStateException> { HikCommonUtils.check(node) }.message
        assertEquals("0x00404001:no orgIndexCode nowhere", message)
        // exception builds the same exception that check throws, without throwing it.
        assertEquals(message, HikCommonUtils.exception(node).message)
        // This answer has message but no msg field, and check still puts its text after the code.
        val withMessage = Jackson.objectMapper.readTree("""{"code":"0x1","message":"only message"}""")
        assertEquals("0x1:only message", assertThrows<IllegalStateException> { HikCommonUtils.check(withMessage) }.message)
    }

    @Test
    fun pictureWithoutRedirect() {
        val image = HikvisionUtils.pmsImage("asw001", "/pic/none.jpg")
        // Unlike the missing pictures in PlatformRulesTest, these failures carry the bare message:
        // pmsImage keeps the code apart in its code field, and ParkUtils.image throws with the
        // message alone.
        assertNotEquals("0", image.code)
        assertEquals("no picture /pic/none.jpg", image.msg)
        val request = VehicleImageRequest.builder().aswSyscode("asw001").picUri("/pic/none.jpg").build()
        assertEquals("no picture /pic/none.jpg", assertThrows<IllegalStateException> { ParkUtils.image(request) }.message)
    }

    @Test
    fun queryChildrenWalksPagesAndChildren() {
        val top = OrganizeUtils.add(listOf(OrganizeAddRequest.builder().clientId("top").orgName("分页部").parentIndexCode("root000000").build())).successes.single().orgIndexCode
        // With 51 children the walk has to gather a long run of organizations under one parent,
        // not just a few.
        val children = OrganizeUtils.add((1..51).map { OrganizeAddRequest.builder().clientId("$it").orgName("分页子$it").parentIndexCode(top).build() })
            .successes.map { it.orgIndexCode }
        val grandchild = OrganizeUtils.add(listOf(OrganizeAddRequest.builder().clientId("g").orgName("孙").parentIndexCode(children.last()).build())).successes.single().orgIndexCode
        val codes = OrganizeUtils.queryChildren(OrganizeQueryRequest.builder().orgName("分页部").build())
        // The expected order is the named organization, then its children in the order they were
        // added, then the grandchild under the last child.
        assertEquals(listOf(top) + children + grandchild, codes)
        // A name that matches no organization throws instead of giving an empty list.
        assertEquals("未查询到该组织名", assertThrows<IllegalStateException> {
            OrganizeUtils.queryChildren(OrganizeQueryRequest.builder().orgName("没有这个组织").build())
        }.message)
    }

    @Test
    fun dateHelpers() {
        val time = LocalDateTime.of(2026, 12, 1, 8, 5, 30, 500_000_000)
        // convert writes the milliseconds as zero: 08:05:30.5 becomes 08:05:30.000 with a +08:00
        // offset.
        assertEquals("2026-12-01T08:05:30.000+08:00", time.convert())
        assertEquals("2026-12-01T08:05:30+08:00", time.convertWithoutMilli())
        // convert is an extension on a nullable receiver and maps null to null.
        assertNull((null as LocalDateTime?).convert())
        assertEquals(time.withNano(0), "2026-12-01T08:05:30.000+08:00".toLocalDateTimeFromHik())
        // The expected value reads the parsed local time in the system default zone and takes its
        // epoch milliseconds.
        assertEquals(time.withNano(0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), "2026-12-01T08:05:30.000+08:00".toTimestampFromHik())
    }

    @Test
    fun deleteByKeyEmptiesToNull() {
        val expressions = mutableListOf(Expressions("plateNo"), Expressions("personId"))
        // deleteByKey removes the entries with that key from the list itself and returns it; the
        // second call can only give null because this first call already took plateNo out.
        assertEquals(listOf(Expressions("personId")), expressions.deleteByKey("plateNo"))
        // Removing the last entry gives null, not an empty list.
        assertNull(expressions.deleteByKey("personId"))
    }
}
