/*
 * Wraps a remote JSON-over-POST API for parking, vehicle, person, organization and
 * event-subscription resources, signing every request with HMAC-SHA256. apiPrimeval builds and
 * sends the signed request, the api overloads turn the reply into a JSONObject, and the private
 * apiTyped helpers re-read that object as a HikvisionResult of the wanted generic type. The list
 * queries instead pull data.list out by hand and pair it with the top-level code and msg. The base
 * URL, key and secret are read once when the object is first used and are shared by every call, so
 * no setup call is needed.
 */
package me.kuku

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import java.util.Base64
import java.util.Properties
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import me.kuku.pojo.CarBatchResult
import me.kuku.pojo.CarCategory
import me.kuku.pojo.CarCategoryBind
import me.kuku.pojo.CarCategoryBindResult
import me.kuku.pojo.CarIds
import me.kuku.pojo.CarInfo
import me.kuku.pojo.CarQuery
import me.kuku.pojo.CarResult
import me.kuku.pojo.EditCar
import me.kuku.pojo.Organization
import me.kuku.pojo.ParkQuery
import me.kuku.pojo.ParkResult
import me.kuku.pojo.ParkSpace
import me.kuku.pojo.ParkSpaceQuery
import me.kuku.pojo.ParkingSpaceBindCar
import me.kuku.pojo.ParkingSpaceUnBindCar
import me.kuku.pojo.PeopleIds
import me.kuku.pojo.PeopleInfo
import me.kuku.pojo.PeopleResult
import me.kuku.pojo.Person
import me.kuku.pojo.PersonQuery
import me.kuku.utils.OkHttpUtils
import me.kuku.utils.toJSONString
import okhttp3.Response

object HikvisionUtils {

    /**
     * Base address that each request path is appended to as plain text with no separator added, so
     * the two must join directly.
     */
    private val url: String
    private val apikey: String
    private val secret: String

    /**
     * Runs once on first access of the object, loading from the thread's context class loader. If
     * the resource is absent, properties.load receives null and throws. A missing key yields null
     * for a non-null String field, so setup also fails on first use rather than later.
     */
    init {
        val properties = Properties()
        Thread.currentThread().contextClassLoader.getResourceAsStream("hikvision.properties").use { properties.load(it) }
        url = properties.getProperty("hikvision.url")
        apikey = properties.getProperty("hikvision.apikey")
        secret = properties.getProperty("hikvision.secret")
    }

    /**
     * Builds the signature from a fresh UUID nonce and the current millisecond time, then sends
     * the body as JSON. The raw Response is returned unread, which lets pmsImage inspect a
     * redirect before any JSON parsing.
     */
    @JvmStatic
    fun apiPrimeval(path: String, body: String): Response{
        val uuid = UUID.randomUUID().toString()
        val hmacSha256 = Mac.getInstance("HmacSHA256")
        val keyBytes = secret.toByteArray()
        val time = System.currentTimeMillis()
        hmacSha256.init(SecretKeySpec(keyBytes, 0, keyBytes.size, "HmacSHA256"))
        // trimIndent strips the shared indentation and the blank first and last lines, leaving
        // seven newline-joined lines. The nonce, timestamp and key in this text must be the same
        // values sent in the headers below, and the three x-ca lines follow the order named in
        // x-ca-signature-headers.
        val strToSign = """
            POST
            */*
            application/json;charset=utf-8
            x-ca-key:$apikey
            x-ca-nonce:$uuid
            x-ca-timestamp:$time
            /artemis$path
        """.trimIndent()
        // The secret is the HMAC key and the string above is the message; the Base64 of the
        // 32-byte digest becomes x-ca-signature.
        val signData = hmacSha256.doFinal(strToSign.toByteArray())
        val sign = Base64.getEncoder().encodeToString(signData)
        val headers = mapOf(
            "x-ca-signature" to sign,
            "Accept" to "*/*",
            "x-ca-nonce" to uuid,
            "x-ca-timestamp" to time.toString(),
            "x-ca-key" to apikey,
            "x-ca-signature-headers" to "x-ca-key,x-ca-nonce,x-ca-timestamp"
        )
        // The signed string names /artemis plus the path, while the request goes to url plus path,
        // so the two agree only when the configured url ends in that prefix.
        return OkHttpUtils.post("$url$path", OkHttpUtils.addJson(body), headers)
    }

    /**
     * The body is sent exactly as given and the reply is parsed as a JSON object by
     * OkHttpUtils.json.
     */
    @JvmStatic
    fun api(path: String, body: String): JSONObject {
        val response = apiPrimeval(path, body)
        return OkHttpUtils.json(response)
    }

    /**
     * Serializes any object with fastjson first. A caller whose argument is statically a String
     * gets the overload above instead, so ready-made JSON text is not quoted again.
     */
    @JvmStatic
    fun api(path: String, data: Any): JSONObject {
        val jsonString = JSON.toJSONString(data)
        return api(path, jsonString)
    }

    /**
     * Reified T lets the anonymous TypeReference capture the full generic type, such as
     * HikvisionResult<List<Park>>, so nested data is typed. The JSONObject is turned back into
     * text and parsed again into T. Because data is typed Any, a String passed here would be sent
     * as a quoted JSON string.
     */
    private inline fun <reified T> apiTyped(path: String, data: Any): T {
        val resultJson = api(path, data)
        val jsonString = resultJson.toString()
        return JSON.parseObject(jsonString, object : TypeReference<T>(){})
    }

    /**
     * Same as apiTyped, but the String parameter binds to the text overload of api, so callers
     * that have already serialized their payload send it unchanged.
     */
    private inline fun <reified T> apiTypedText(path: String, data: String): T {
        val resultJson = api(path, data)
        val jsonString = resultJson.toString()
        return JSON.parseObject(jsonString, object : TypeReference<T>(){})
    }

    /**
     * 订阅事件
     */
    @JvmStatic
    @JvmOverloads
    fun subscruibeEvent(
        eventTypes: List<Int>,
        eventDest: String,
        subType: Int = 0,
        eventLvl: List<Int> = listOf(1, 2, 3)
    ): HikvisionResult<Void> {
        // With the defaults, the body holds the given types and destination plus subType 0 and
        // eventLvl [1,2,3].
        val body = JSONObject()
        body["eventTypes"] = eventTypes
        body["eventDest"] = eventDest
        body["subType"] = subType
        body["eventLvl"] = eventLvl
        val path = "/api/eventService/v1/eventSubscriptionByEventTypes"
        return apiTyped(path, body)
    }

    /**
     * 查询已订阅事件
     */
    @JvmStatic
    fun querySubscruibeEvent(): HikvisionResult<HikvisionDetail<SubEvent>> {
        val path = "/api/eventService/v1/eventSubscriptionView"
        // Uses the text helper, so the argument goes out as the request body unchanged and no JSON
        // object is built.
        return apiTypedText(path, "")
    }

    /**
     * 根据类型取消订阅
     */
    @JvmStatic
    fun cacnelEvent(
        eventTypes: List<Int>
    ): HikvisionResult<Void> {
        val body = JSONObject()
        body["eventTypes"] = eventTypes
        val path = "/api/eventService/v1/eventUnSubscriptionByEventTypes"
        return apiTyped(path, body)
    }

    /**
     * 道闸屏来车信息
     */
    @JvmStatic
    @JvmOverloads
    fun led(deviceSyscodeOrRoadwaySyscode: String, ledContent: Array<LedContent>, syscodeType: SyscodeType = SyscodeType.ROADWAY): HikvisionResult<Void> {
        val body = JSONObject()
        // Only ROADWAY and DEVICE add a key, and each adds a different one, so for those two the
        // body carries exactly one of roadwaySyscode or deviceSyscode. The same choice appears in
        // voice and lcd.
        if (syscodeType == SyscodeType.ROADWAY)
            body["roadwaySyscode"] = deviceSyscodeOrRoadwaySyscode
        if (syscodeType == SyscodeType.DEVICE)
            body["deviceSyscode"] = deviceSyscodeOrRoadwaySyscode
        body["ledContent"] = ledContent
        val path = "/api/pms/v1/device/led/control"
        return apiTyped(path, body)
    }

    /**
     * 根据道闸播报语音
     */
    @JvmStatic
    @JvmOverloads
    fun voice(deviceSyscodeOrRoadwaySyscode: String, voiceContent: String, syscodeType: SyscodeType = SyscodeType.ROADWAY): HikvisionResult<Void> {
        val body = JSONObject()
        if (syscodeType == SyscodeType.ROADWAY)
            body["roadwaySyscode"] = deviceSyscodeOrRoadwaySyscode
        if (syscodeType == SyscodeType.DEVICE)
            body["deviceSyscode"] = deviceSyscodeOrRoadwaySyscode
        body["voiceContent"] = voiceContent
        val path = "/api/pms/v1/device/voice/control"
        return apiTyped(path, body)
    }

    /**
     * 根据车道控制道闸指令下发
     */
    @JvmStatic
    fun deviceControlByRoadway(roadWaySysCode: String, command: ControlCommand): HikvisionResult<Void> {
        val body = JSONObject()
        body["roadwaySyscode"] = roadWaySysCode
        // The enum's code is sent, not its name.
        body["command"] = command.code
        val path = "/api/pms/v1/deviceControl"
        return apiTyped(path, body)
    }

    /**
     * 根据停车场控制道闸指令下发
     */
    @JvmStatic
    fun deviceControlByPark(parkSyscode: String, command: ControlCommand): HikvisionResult<Void> {
        val body = JSONObject()
        body["parkSyscode"] = parkSyscode
        body["command"] = command.code
        val path = "/api/pms/v1/deviceControlBatch"
        return apiTyped(path, body)
    }

    @JvmStatic
    fun parkList(): HikvisionResult<List<Park>> {
        val path = "/api/resource/v1/park/parkList"
        // An empty JSONObject serializes to {}, so the request has an empty object body.
        return apiTyped(path, JSONObject())
    }

    /**
     * 查询设备与车道位关系
     */
    @JvmStatic
    fun deviceRelationSearch(syscode: String, nodeType: NodeType): HikvisionResult<DeviceRelation> {
        val body = JSONObject()
        body["syscode"] = syscode
        // As with commands, the node type goes out as its code.
        body["nodeType"] = nodeType.code
        val path = "/api/pms/v1/park/deviceRelation/search"
        return apiTyped(path, body)
    }

    /**
     * 获取园区节点信息
     */
    @JvmStatic
    fun parkSearach(parkQuery: ParkQuery): HikvisionResult<List<ParkNode>> {
        val jsonString = parkQuery.toJSONString()
        val resultObject = api("/api/resource/v1/park/search", jsonString)
        // A response with no data object, such as a refusal, gives a null list beside its code and
        // msg. The same holds for the other list queries below.
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), ParkNode::class.java)
        // code and msg are read from the top level, so they are filled even when data or list is
        // missing.
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    /**
     * 查询组织信息
     */
    @JvmStatic
    @JvmOverloads
    fun orgList(pageNo: Int = 1, pageSize: Int = 100): HikvisionResult<List<Organization>> {
        // With the defaults, the body is {"pageNo":1,"pageSize":100}, and only that one page is
        // fetched.
        val body = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        val resultObject = api("/api/resource/v1/org/orgList", body)
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), Organization::class.java)
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    /**
     * 添加人员
     */
    @JvmStatic
    fun addPeople(peopleInfo: PeopleInfo): HikvisionResult<PeopleResult> {
        // Serialized here and sent through the text helper, so the payload is encoded exactly
        // once. editPeople and deletePeoples follow the same path.
        val jsonString = JSON.toJSONString(peopleInfo)
        val path = "/api/resource/v2/person/single/add"
        return apiTypedText(path, jsonString)
    }

    /**
     * 修改人员
     */
    @JvmStatic
    fun editPeople(peopleInfo: PeopleInfo): HikvisionResult<Void> {
        val jsonString = JSON.toJSONString(peopleInfo)
        val path = "/api/resource/v1/person/single/update"
        return apiTypedText(path, jsonString)
    }

    /**
     * 删除人员
     */
    @JvmStatic
    fun deletePeoples(ids: PeopleIds): HikvisionResult<Void> {
        val jsonString = JSON.toJSONString(ids)
        val path = "/api/resource/v1/person/batch/delete"
        return apiTypedText(path, jsonString)
    }

    /**
     * 获取组织下人员信息
     */
    @JvmStatic
    @JvmOverloads
    fun orgPersonList(orgIndexCode: String, pageNo: Int = 1, pageSize: Int = 100): HikvisionResult<List<Person>> {
        // Pages through one organization's people. The index code is sent next to the paging
        // values, for example {"orgIndexCode":..., "pageNo":1, "pageSize":100}.
        val body = mapOf("orgIndexCode" to orgIndexCode, "pageNo" to pageNo, "pageSize" to pageSize)
        val resultObject = api("/api/resource/v2/person/orgIndexCode/personList", body)
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), Person::class.java)
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    /**
     * 批量获取人员信息
     */
    @JvmStatic
    @JvmOverloads
    fun personList(pageNo: Int = 1, pageSize: Int = 100): HikvisionResult<List<Person>> {
        val body = mapOf("pageNo" to pageNo, "pageSize" to pageSize)
        val resultObject = api("/api/resource/v2/person/personList", body)
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), Person::class.java)
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    /**
     * 高级查询人员信息
     */
    @JvmStatic
    @JvmOverloads
    fun queryPerson(personQuery: PersonQuery = PersonQuery()): HikvisionResult<List<Person>> {
        // With the default, a freshly built PersonQuery is serialized, so the filters are whatever
        // that constructor leaves set.
        val json = personQuery.toJSONString()
        val resultObject = api("/api/resource/v2/person/advance/personList", json)
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), Person::class.java)
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    /**
     * 获取车辆类别
     */
    @JvmStatic
    fun carCategory(): HikvisionResult<List<CarCategory>> {
        // The region code is fixed, so callers cannot choose another region.
        val body = mapOf("regionIndexCode" to "root000000")
        val path = "/api/pms/v1/car/category/search"
        return apiTyped(path, body)
    }

    /**
     * 绑定车辆到车辆类别
     */
    @JvmStatic
    fun categoryBind(carCategoryBind: CarCategoryBind): HikvisionResult<CarCategoryBindResult> {
        // The payload is the same as categoryBindNew; only the v1 path differs.
        val json = carCategoryBind.toJSONString()
        val path = "/api/pms/v1/car/categoryBind"
        return apiTypedText(path, json)
    }

    /**
     * 绑定车辆到车辆类别（v2 接口）
     */
    @JvmStatic
    fun categoryBindNew(categoryBind: CarCategoryBind): HikvisionResult<CarCategoryBindResult> {
        val json = categoryBind.toJSONString()
        val path = "/api/pms/v2/car/categoryBind"
        return apiTypedText(path, json)
    }

    /**
     * 添加车辆
     */
    @JvmStatic
    fun addCar(carInfos: List<CarInfo>): HikvisionResult<CarBatchResult> {
        // The whole list is serialized through the toJSONString extension and sent as a single
        // request.
        val json = carInfos.toJSONString()
        val path = "/api/resource/v1/vehicle/batch/add"
        return apiTypedText(path, json)
    }

    /**
     * 编辑车辆
     */
    @JvmStatic
    fun editCar(editCar: EditCar): HikvisionResult<Void> {
        val json = editCar.toJSONString()
        val path = "/api/resource/v1/vehicle/single/update"
        return apiTypedText(path, json)
    }

    /**
     * 删除车辆
     */
    @JvmStatic
    fun deleteCars(carIds: CarIds): HikvisionResult<Void> {
        val json = carIds.toJSONString()
        val path = "/api/resource/v1/vehicle/batch/delete"
        return apiTypedText(path, json)
    }

    /**
     * 高级查询车辆
     */
    @JvmStatic
    fun queryCar(carQuery: CarQuery): HikvisionResult<List<CarResult>> {
        // Parsed like the other list queries: a reply without data.list gives a null list beside
        // its code and msg.
        val json = carQuery.toJSONString()
        val resultObject = api("/api/resource/v2/vehicle/advance/vehicleList", json)
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), CarResult::class.java)
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    @JvmStatic
    fun queryParkRemain(parkSyscode: String): HikvisionResult<ParkResult> {
        // Returns the remaining-space figures for one parking lot, typed as ParkResult.
        val body = mapOf("parkSyscode" to parkSyscode)
        val path = "/api/pms/v1/park/remainSpaceNum"
        return apiTyped(path, body)
    }

    @JvmStatic
    fun queryParkSpace(parkSpaceQuery: ParkSpaceQuery): HikvisionResult<List<ParkSpace>> {
        // Same parsing pattern as queryCar, but the elements are read as ParkSpace.
        val jsonString = parkSpaceQuery.toJSONString()
        val resultObject = api("/api/pms/v1/parkingSpace/spaceNo", jsonString)
        val jsonArray: JSONArray? = resultObject.getJSONObject("data")?.getJSONArray("list")
        val list = JSON.parseArray(jsonArray?.toString(), ParkSpace::class.java)
        val code = resultObject.getString("code")
        val msg = resultObject.getString("msg")
        return HikvisionResult(code, msg, list)
    }

    /**
     * 绑定车位
     */
    @JvmStatic
    fun parkingSpaceBindCar(parkingSpaceBindCar: ParkingSpaceBindCar): HikvisionResult<Void> {
        // Bind and unbind share the pattern and differ only in payload type and the add or delete
        // path.
        val jsonString = parkingSpaceBindCar.toJSONString()
        val path = "/api/pms/v1/parking_space/car_bind/add"
        return apiTypedText(path, jsonString)
    }

    /**
     * 解绑车位
     */
    @JvmStatic
    fun parkingSpaceUnBindCar(parkingSpaceUnBindCar: ParkingSpaceUnBindCar): HikvisionResult<Void> {
        val jsonString = parkingSpaceUnBindCar.toJSONString()
        val path = "/api/pms/v1/parking_space/car_bind/delete"
        return apiTypedText(path, jsonString)
    }

    /**
     * 获取图片地址：302 跳转时返回 location 中的地址
     */
    @JvmStatic
    fun pmsImage(aswSyscode: String, picUri: String): HikvisionResult<String> {
        val body = JSONObject()
        body["aswSyscode"] = aswSyscode
        body["picUri"] = picUri
        val jsonString = body.toJSONString()
        val response = apiPrimeval("/api/pms/v1/image", jsonString)
        // A 302 counts as success. The URL from the location header is wrapped with code "0" and
        // the message "成功", and the body is never read.
        return if (response.code == 302) {
            // use closes the response after the header is read. The !! throws if a 302 comes
            // without a location header.
            val url = response.use { it.header("location")!! }
            HikvisionResult("0", "成功", url)
        } else {
            // Any other status is parsed as a JSON error body, and only its code and msg are kept,
            // with no data.
            val resultJsonObject = OkHttpUtils.json(response)
            val code = resultJsonObject.getString("code")
            val msg = resultJsonObject.getString("msg")
            HikvisionResult(code, msg)
        }
    }

    /**
     * 控制 LCD 屏显示标题和内容
     */
    @JvmStatic
    @JvmOverloads
    fun lcd(deviceSyscodeOrRoadwaySyscode: String, lcdTitle: List<LcdContent>, lcdContent: List<LcdContent>, syscodeType: SyscodeType = SyscodeType.ROADWAY): HikvisionResult<Void> {
        // Both lists are placed in the body as they are. Keys are chosen by syscodeType in the
        // same way as led.
        val body = JSONObject()
        if (syscodeType == SyscodeType.ROADWAY)
            body["roadwaySyscode"] = deviceSyscodeOrRoadwaySyscode
        if (syscodeType == SyscodeType.DEVICE)
            body["deviceSyscode"] = deviceSyscodeOrRoadwaySyscode
        body["lcdTitle"] = lcdTitle
        body["lcdContent"] = lcdContent
        val path = "/api/pms/v1/device/lcdControl"
        return apiTyped(path, body)
    }
}
