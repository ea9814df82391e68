/*
 * Checks face libraries, loading-platform screens and manual camera capture against the platform.
 * Each test uses a query to read back what an earlier call wrote, so the steps within a test
 * depend on their order.
 */
package me.kuku

import me.kuku.hikvision.pojo.face.FaceGroupQueryRequest
import me.kuku.hikvision.pojo.face.FaceGroupSingleAddRequest
import me.kuku.hikvision.pojo.face.FaceQueryRequest
import me.kuku.hikvision.pojo.face.FaceSingleAddRequest
import me.kuku.hikvision.pojo.platform.PlatformLedListRequest
import me.kuku.hikvision.pojo.platform.PlatformLedRequest
import me.kuku.hikvision.utils.face.FaceManagerUtils
import me.kuku.hikvision.utils.platform.PlatformUtils
import me.kuku.hikvision.utils.video.VideoAbilityUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DeviceJobsTest : PlatformTest() {
    @Test
    fun faceLibraryHoldsAddedFaces() {
        // The nanosecond suffix gives each run a library name of its own.
        val name = "库" + System.nanoTime()
        val group = FaceManagerUtils.faceGroupSingleAdd(FaceGroupSingleAddRequest.builder().name(name).description("访客").build())
        assertEquals(name, group.name)
        // The group's index code is a string but the query takes integers, so toInt throws if the
        // platform returns a non-numeric code. The whole group object is compared with equals.
        assertEquals(listOf(group), FaceManagerUtils.faceGroupQuery(FaceGroupQueryRequest.builder().indexCodes(listOf(group.indexCode.toInt())).build()))
        val face = FaceManagerUtils.faceSingleAdd(FaceSingleAddRequest.builder().faceGroupIndexCode(group.indexCode)
            .faceInfo(FaceSingleAddRequest.FaceInfo.builder().name("王五").sex("1").build())
            .facePic(FaceSingleAddRequest.FacePic.builder().faceUrl("http://127.0.0.1/w.jpg").build()).build())
        assertEquals(group.indexCode to "王五", face.faceGroupIndexCode to face.faceInfo.name)
        val faces = FaceManagerUtils.faceQuery(FaceQueryRequest.builder().faceGroupIndexCode(group.indexCode).pageNo(1).pageSize(10).build())
        // Querying the group's faces must return exactly the one just added.
        assertEquals(listOf(face.indexCode to "王五"), faces.list.map { it.indexCode to it.faceInfo.name })
    }

    @Test
    fun loadingPlatformsAndTheirScreens() {
        val platform = PlatformUtils.all().single { it.platformId == "pf001" }
        // Platform pf001 must link screen led001 and exactly one camera, cam001.
        assertEquals(listOf("led001", "cam001"), listOf(platform.ledId, platform.cameras.single().cameraId))
        assertEquals(listOf("pf002" to 0), PlatformUtils.detail("pf002").map { it.platformId to it.status })
        val led = PlatformUtils.ledList(PlatformLedListRequest.builder().pageNo(1).pageSize(10).build()).single { it.indexCode == platform.ledId }
        assertEquals("一号月台屏", led.screenName)
        // Sends text to region 1 of the screen found through the platform's ledId; the next detail
        // read must show that text as the platform's ledContent.
        PlatformUtils.led(PlatformLedRequest.builder().method("led").params(PlatformLedRequest.Param.builder().indexCode(led.indexCode)
            .operationType(1).regions(listOf(PlatformLedRequest.Region.builder().regionNo(1).content("请靠台").build())).build()).build())
        assertEquals("请靠台", PlatformUtils.detail("pf001").single().ledContent)
    }

    @Test
    fun manualCaptureOfStoredCameraOnly() {
        assertTrue(VideoAbilityUtils.manualCapture("cam002").contains("/capture/cam002/"))
        // Only a stored camera code yields a capture URL; an unknown code throws
        // IllegalStateException.
        assertThrows<IllegalStateException> { VideoAbilityUtils.manualCapture("nocam") }
    }
}
