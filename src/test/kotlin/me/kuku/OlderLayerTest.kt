/*
 * Runs HikvisionUtils calls and the HikvisionCookie helper against the local platform that
 * PlatformTest starts once per JVM, so every test here reads and changes the same stored parks,
 * persons, vehicles and spaces. Most calls answer a wrapper whose code is "0" on success and whose
 * data is read with !!, and a refused call is checked by a code other than "0" rather than by an
 * exception. Tests rely on rows the platform holds from its start, such as p001 or park001, and
 * several of them undo what they add before they end.
 */
package me.kuku

import me.kuku.pojo.CarCategoryBind
import me.kuku.pojo.CarIds
import me.kuku.pojo.CarInfo
import me.kuku.pojo.CarQuery
import me.kuku.pojo.EditCar
import me.kuku.pojo.ParkQuery
import me.kuku.pojo.ParkSpaceQuery
import me.kuku.pojo.ParkingSpaceBindCar
import me.kuku.pojo.ParkingSpaceUnBindCar
import me.kuku.pojo.PeopleIds
import me.kuku.pojo.PeopleInfo
import me.kuku.pojo.PersonQuery
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class OlderLayerTest : PlatformTest() {

    @Test
    fun eventSubscriptions() {
        // The destination is fixed, so subscribing again only adds missing types to the same
        // entry, and single() can still find exactly one subscription for it.
        val dest = "http://localhost:9/o1"
        assertEquals("0", HikvisionUtils.subscruibeEvent(listOf(131329, 131330), dest).code)
        assertEquals(listOf(131329, 131330), HikvisionUtils.querySubscruibeEvent().data!!.detail.single { it.eventDest == dest }.eventTypes)
        // cacnelEvent takes only event types, not a destination: the platform drops those types
        // from every subscription and removes any subscription left with none, so only 131330
        // remains here.
        assertEquals("0", HikvisionUtils.cacnelEvent(listOf(131329)).code)
        assertEquals(listOf(131330), HikvisionUtils.querySubscruibeEvent().data!!.detail.single { it.eventDest == dest }.eventTypes)
    }

    @Test
    fun barrierScreensAndVoice() {
        assertEquals("0", HikvisionUtils.led("roadway001", arrayOf(LedContent(1, "欢迎光临"))).code)
        // lcd is given a barrier code with SyscodeType.DEVICE, so the screen is found through its
        // device rather than by a roadway code as led does above.
        assertEquals("0", HikvisionUtils.lcd("barrier002", listOf(LcdContent(1, "标题")), listOf(LcdContent(1, "一路顺风")), SyscodeType.DEVICE).code)
        assertEquals("0", HikvisionUtils.voice("barrier001", "请通行", SyscodeType.DEVICE).code)
        // The same barrier code without SyscodeType.DEVICE is expected to be refused, since no
        // roadway carries that code as its own.
        assertNotEquals("0", HikvisionUtils.voice("barrier001", "请通行").code)
    }

    @Test
    fun barrierControl() {
        assertEquals("0", HikvisionUtils.deviceControlByRoadway("roadway001", ControlCommand.ON).code)
        // By park, the command goes to every roadway of park001 at once.
        assertEquals("0", HikvisionUtils.deviceControlByPark("park001", ControlCommand.ALWAYS_OPEN).code)
        // A roadway code given as a park matches no roadway's park, so the batch is refused.
        assertNotEquals("0", HikvisionUtils.deviceControlByPark("roadway001", ControlCommand.OFF).code)
    }

    @Test
    fun parks() {
        assertEquals("东区停车场", HikvisionUtils.parkList().data!!.single().parkName)
        val roadways = HikvisionUtils.parkSearach(ParkQuery(parentIndexCode = "entrance001")).data!!
        // Roadways come back in the platform's stored order, not sorted.
        assertEquals(listOf("roadway001", "roadway002"), roadways.map { it.indexCode })
        assertEquals("barrier002", HikvisionUtils.deviceRelationSearch("roadway002", NodeType.ROADWAY).data!!.deviceSyscode)
        // From an entrance, the first roadway under it is answered, which is roadway001 of the two
        // listed above.
        assertEquals("roadway001", HikvisionUtils.deviceRelationSearch("entrance001", NodeType.ENTRANCE).data!!.roadwaySyscode)
        val remain = HikvisionUtils.queryParkRemain("park001").data!!
        // totalPlace counts every space of the park and leftPlace those in state 0, so one of
        // three is taken; binding a plate in parkingSpaces changes no state, so test order does
        // not move these numbers.
        assertEquals(3, remain.totalPlace)
        assertEquals(2, remain.leftPlace)
    }

    @Test
    fun organizations() {
        val orgs = HikvisionUtils.orgList().data!!
        assertEquals("研发部", orgs.single { it.orgIndexCode == "org001" }.orgName)
        assertEquals("org001", orgs.single { it.orgIndexCode == "org002" }.parentOrgIndexCode)
        // A page size of zero is refused: the answer carries the error code and null data, not an
        // empty list.
        val refused = HikvisionUtils.orgList(pageSize = 0)
        assertEquals("0x00400002" to null, refused.code to refused.data)
    }

    @Test
    fun people() {
        val id = HikvisionUtils.addPeople(PeopleInfo(personName = "王五", gender = "1", orgIndexCode = "org002")).data!!.personId
        assertTrue(HikvisionUtils.orgPersonList("org002").data!!.any { it.personId == id })
        // editPeople both renames the person and moves it to org001; its answer is not checked,
        // only the query after it.
        HikvisionUtils.editPeople(PeopleInfo(personId = id, personName = "王五六", orgIndexCode = "org001"))
        val found = HikvisionUtils.queryPerson(PersonQuery(personName = "王五六")).data!!.single()
        assertEquals(id to "org001", found.personId to found.orgIndexCode)
        // isSubOrg widens the query to organizations below org001, such as org002, whose parent
        // the organizations test shows to be org001.
        assertTrue(HikvisionUtils.queryPerson(PersonQuery(orgIndexCodes = "org001", isSubOrg = true)).data!!.any { it.personId == "p002" })
        assertEquals("face001", HikvisionUtils.personList().data!!.single { it.personId == "p001" }.personPhoto.personPhotoIndexCode)
        assertEquals("0", HikvisionUtils.deletePeoples(PeopleIds(listOf(id))).code)
        // After deletion a query by the id gives an empty list, not null data.
        assertTrue(HikvisionUtils.queryPerson(PersonQuery(personIds = id)).data!!.isEmpty())
    }

    @Test
    fun vehicles() {
        // The second car has no plate, so it lands in failures under its clientId while the first
        // is stored; successes and failures each hold one entry.
        val batch = HikvisionUtils.addCar(listOf(CarInfo(clientId = 1, plateNo = "浙C11111", personId = "p001"), CarInfo(clientId = 2))).data!!
        val id = batch.successes.single().vehicleId
        assertEquals(2, batch.failures.single().clientId)
        // The owner's name is filled in from person p001 when the car is stored.
        assertEquals("张三", HikvisionUtils.queryCar(CarQuery(plateNo = "浙C11111")).data!!.single().personName)
        // isBandPerson 0 asks for cars without an owner; this car has one, so nothing matches.
        assertTrue(HikvisionUtils.queryCar(CarQuery(plateNo = "浙C11111", isBandPerson = 0)).data!!.isEmpty())
        // Changing personId makes the owner's name be looked up again, so the plate query below
        // shows the second person.
        HikvisionUtils.editCar(EditCar(vehicleId = id, plateNo = "浙C22222", personId = "p002"))
        assertEquals("李四", HikvisionUtils.queryCar(CarQuery(plateNo = "浙C22222")).data!!.single().personName)
        HikvisionUtils.deleteCars(CarIds(listOf(id)))
        assertTrue(HikvisionUtils.queryCar(CarQuery(plateNo = "浙C22222")).data!!.isEmpty())
    }

    @Test
    fun vehicleCategories() {
        assertEquals(listOf("固定车", "访客车"), HikvisionUtils.carCategory().data!!.map { it.categoryName })
        // No operation is set, which binds the category; the answer lists each vehicle with its
        // new category.
        val bound = HikvisionUtils.categoryBind(CarCategoryBind(vehicleIds = "v001", categoryCode = "cat002")).data!!
        assertEquals("访客车", bound.vehicleInfoRespInfoList.single().categoryName)
        // categoryBindNew is expected to answer in the same shape; binding v001 again moves it
        // from cat002 to cat001.
        val again = HikvisionUtils.categoryBindNew(CarCategoryBind(vehicleIds = "v001", categoryCode = "cat001")).data!!
        assertEquals("浙A12345" to "cat001", again.vehicleInfoRespInfoList.single().let { it.plateNo to it.categoryCode })
    }

    @Test
    fun parkingSpaces() {
        assertEquals("space003", HikvisionUtils.queryParkSpace(ParkSpaceQuery(parkSyscode = "park001", spaceNos = "A003")).data!!.single().spaceSyscode)
        // The space is matched by number and floor, and the plate is added to its bound plates
        // without duplicates.
        HikvisionUtils.parkingSpaceBindCar(ParkingSpaceBindCar("A003", "floor001", "浙D00001"))
        // bindCars finds a space when any plate bound to it equals a given plate.
        assertEquals("A003", HikvisionUtils.queryParkSpace(ParkSpaceQuery(bindCars = "浙D00001")).data!!.single().spaceNo)
        HikvisionUtils.parkingSpaceUnBindCar(ParkingSpaceUnBindCar("A003", "floor001", "浙D00001"))
        // Unbinding takes the plate off, so the same query is empty again.
        assertTrue(HikvisionUtils.queryParkSpace(ParkSpaceQuery(bindCars = "浙D00001")).data!!.isEmpty())
    }

    @Test
    fun parkingPicture() {
        val image = HikvisionUtils.pmsImage("asw001", "/pic/space/A001.jpg")
        assertEquals("0", image.code)
        // The data is a picture address; only its tail is compared because the host part comes
        // from the platform.
        assertTrue(image.data!!.endsWith("/pic/space/A001.jpg"))
    }

    @Test
    fun webSessionHeaders() {
        // The three arguments are the CASTGC ticket, then the por session, then the pms session,
        // as the asserts below show.
        val cookie = HikvisionCookie("tgc", "por", "pms")
        assertEquals("CASTGC=tgc ; JSESSIONID=por", cookie.porCookie())
        // toPmsHeader puts the given address into Referer as it is and pairs the ticket with the
        // pms session.
        val headers = cookie.toPmsHeader("http://localhost/pms")
        assertEquals("CASTGC=tgc ; JSESSIONID=pms", headers["Cookie"])
        assertEquals("http://localhost/pms", headers["Referer"])
        assertEquals("CASTGC=tgc ; JSESSIONID=por", cookie.toPorHeader()["Cookie"])
        // castgc is mutable and the cookie text is built on each call, so a new ticket shows at
        // once.
        cookie.castgc = "tgc2"
        assertEquals("CASTGC=tgc2 ; JSESSIONID=pms", cookie.pmsCookie())
    }
}
