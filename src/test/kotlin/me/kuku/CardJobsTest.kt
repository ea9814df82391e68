/*
 * Exercises card binding and access-permission downloads against the platform through CardUtils
 * and CardPermissionUtils. The permission test runs its calls in a fixed order: create a task, add
 * resources and persons, read progress, start it, read progress again, delete it, and then run a
 * custom download and page its per-channel results.
 */
package me.kuku

import me.kuku.hikvision.pojo.card.AuthAddTaskRequest
import me.kuku.hikvision.pojo.card.AuthDownloadDiyRequest
import me.kuku.hikvision.pojo.card.AuthDownloadDiyResultRequest
import me.kuku.hikvision.pojo.card.AuthTaskAddDataRequest
import me.kuku.hikvision.pojo.card.CardBindingRequest
import me.kuku.hikvision.pojo.card.CardQueryRequest
import me.kuku.hikvision.pojo.common.ResourceInfo
import me.kuku.hikvision.utils.card.CardPermissionUtils
import me.kuku.hikvision.utils.resource.CardUtils
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CardJobsTest : PlatformTest() {
    /**
     * Builds a door-type resource. With no channel numbers it carries an empty channel list, which
     * the result query at the end relies on.
     */
    private fun resource(code: String, vararg channels: Int) =
        ResourceInfo.builder().resourceIndexCode(code).resourceType("door").channelNos(channels.toList()).build()

    /**
     * Every person gets the same operator type and a one-year validity window.
     */
    private fun person(id: String) = AuthTaskAddDataRequest.PersonInfo.builder().personId(id).operatorType(1)
        .startTime("2026-01-01T00:00:00+08:00").endTime("2027-01-01T00:00:00+08:00").build()

    @Test
    fun cardBoundToPersonIsFoundByNumber() {
        // A nanosecond suffix keeps the card number unique across runs, so the query by number can
        // expect exactly one match.
        val cardNo = "C" + System.nanoTime()
        CardUtils.binding(CardBindingRequest.builder().startDate("2026-01-01").endDate("2027-01-01")
            .cardList(listOf(CardBindingRequest.Card.builder().cardNo(cardNo).personId("p002").cardType(1).build())).build())
        val card = CardUtils.query(CardQueryRequest.builder().cardNo(cardNo).pageNo(1).pageSize(10).build()).list.single()
        // Only the card number, person id and card type were sent, yet the person's name and
        // organisation code must come back filled in for p002.
        assertEquals(listOf(cardNo, "p002", "李四", "org002"), listOf(card.cardNo, card.personId, card.personName, card.orgIndexCode))
    }

    @Test
    fun permissionTaskRunsAndDiyDownloadRecordsEachChannel() {
        val door = "res" + System.nanoTime()
        val task = CardPermissionUtils.authAddTask(AuthAddTaskRequest.builder().taskType(1).build())
        CardPermissionUtils.authTaskAddData(AuthTaskAddDataRequest.builder().taskId(task.taskId)
            .resourceInfos(listOf(resource(door, 1))).personInfos(listOf(person("p001"), person("p002"))).build())
        // Before the start call, progress must not be finished, so adding data alone does not run
        // the download.
        assertFalse(CardPermissionUtils.authTaskProgress(task).isDownloadFinished)
        CardPermissionUtils.authTaskStart(task)
        val progress = CardPermissionUtils.authTaskProgress(task)
        val resource = progress.resourceDownloadProgress!!.single()
        // With two persons on one door channel, the finished task must report 100 percent and 2 of
        // 2 persons succeeded.
        assertEquals(listOf(true, 100, door, 2, 2), listOf(progress.isDownloadFinished, progress.totalPercent,
            resource.resourceInfo.resourceIndexCode, resource.totalPersonCount, resource.successedPersonCount))
        CardPermissionUtils.authTaskDelete(task)
        // Once the task is deleted, its progress can no longer be read and the call throws.
        assertThrows<IllegalStateException> { CardPermissionUtils.authTaskProgress(task) }

        CardPermissionUtils.authDownloadDiy(AuthDownloadDiyRequest.builder().taskType(5)
            .resourceInfos(listOf(resource(door, 1, 2))).personInfos(listOf(person("p001"))).build())
        val result = CardPermissionUtils.authDownloadDiyResult(AuthDownloadDiyResultRequest.builder().personIds(listOf("p001"))
            .resourceInfos(listOf(resource(door))).pageNo(1).pageSize(10).build())
        // A channel-less resource in the query does not narrow the channels: one record per
        // downloaded channel, 1 and 2, comes back for p001.
        assertEquals(listOf("p001" to 1, "p001" to 2), result.list.map { it.personId to it.channelNo })
    }
}
