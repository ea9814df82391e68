// A stand-in for the security platform's OpenAPI gateway (the /artemis server), not the platform.
// The platform, which commands door controllers, barriers, screens and cameras, can't be had here;
// this plain program lets the library's code run against it on this machine. It checks each
// request's signature, keeps its state in memory, seeded from seed.json beside it, and answers in
// the shape that the library's callers read. It commands no device.
package artemis

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.Properties
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Fail(val code: String, msg: String) : RuntimeException(msg)

class Redirect(val location: String) : RuntimeException()

/** One request: its JSON body, the query of its path and its headers. */
class Call(val body: JsonNode, val query: Map<String, String>, val exchange: HttpExchange) {
    fun s(name: String): String? = body[name]?.takeUnless { it.isNull || it.isContainerNode }?.asText()
    fun i(name: String): Int? = s(name)?.takeIf { it.isNotEmpty() }?.toInt()
    fun req(name: String): String = s(name)?.takeIf { it.isNotEmpty() } ?: throw Fail("0x00400001", "$name is required")
    /** A list field, or a comma-separated text field; null when absent or empty. */
    fun codes(name: String): List<String>? {
        val node = body[name] ?: return null
        val list = if (node.isArray) node.map { it.asText() } else node.asText().split(",").filter { it.isNotEmpty() }
        return list.takeIf { !node.isNull && it.isNotEmpty() }
    }
}

object StandIn {
    val mapper = jacksonObjectMapper()
    private val props = Properties().apply { load(StandIn::class.java.classLoader.getResourceAsStream("hikvision.properties")) }
    private val url = URI(props.getProperty("hikvision.url"))
    private val db: ObjectNode = mapper.readTree(StandIn::class.java.getResource("/seed.json")) as ObjectNode
    private var seq = 0

    fun rows(name: String): ArrayNode = db.withArray(name)
    fun id(prefix: String) = prefix + (++seq).toString().padStart(4, '0')
    /** The platform's time form, at +08:00. */
    fun now(): String = OffsetDateTime.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.000xxx"))
    fun obj(vararg pairs: Pair<String, Any?>): ObjectNode = mapper.valueToTree(mapOf(*pairs))

    fun find(name: String, field: String, value: String?): ObjectNode? =
        rows(name).firstOrNull { value != null && it[field]?.asText() == value } as ObjectNode?

    fun need(name: String, field: String, value: String?): ObjectNode =
        find(name, field, value) ?: throw Fail("0x00404001", "no $field $value")

    fun ArrayNode.prune(drop: (JsonNode) -> Boolean) {
        val keep = filterNot(drop)
        removeAll()
        addAll(keep)
    }

    fun remove(name: String, field: String, values: List<String>) {
        values.forEach { need(name, field, it) }
        rows(name).prune { it[field]?.asText() in values }
    }

    /** Copies every field of the body that is set (not null, not empty text) onto the row. */
    fun merge(row: ObjectNode, body: JsonNode): ObjectNode {
        body.fields().forEach { (k, v) -> if (!v.isNull && !(v.isTextual && v.asText().isEmpty())) row.set<JsonNode>(k, v) }
        row.put("updateTime", now())
        return row
    }

    /** A page of rows by pageNo and pageSize; an empty page answers pageSize 0. */
    fun Call.page(list: List<JsonNode>, nullWhenEmpty: Boolean = false): Any? {
        if (list.isEmpty() && nullWhenEmpty) return null
        val no = i("pageNo") ?: 1
        val size = i("pageSize") ?: 20
        val part = list.drop((no - 1) * size).take(size)
        val pages = (list.size + size - 1) / size
        return obj("total" to list.size, "totalPage" to pages, "pageNo" to no, "pageSize" to if (part.isEmpty()) 0 else size, "list" to part)
    }

    fun Call.range(list: List<JsonNode>) = obj("total" to list.size, "list" to list)

    fun JsonNode.like(field: String, value: String?) = value.isNullOrEmpty() || this[field]?.asText()?.contains(value) == true
    fun JsonNode.isIn(field: String, values: List<String>?) = values == null || this[field]?.asText() in values
    fun JsonNode.eq(field: String, value: Any?) = value == null || this[field]?.asText() == value.toString()
    fun JsonNode.within(field: String, start: String?, end: String?): Boolean {
        val time = this[field]?.asText()?.takeIf { it.isNotEmpty() }?.let { OffsetDateTime.parse(it) } ?: return start == null && end == null
        return (start.isNullOrEmpty() || !time.isBefore(OffsetDateTime.parse(start))) && (end.isNullOrEmpty() || !time.isAfter(OffsetDateTime.parse(end)))
    }

    /** Picture calls: a picUri that a stored record holds answers 302 to its address. */
    fun Call.picture(): Nothing {
        val uri = req("picUri")
        fun holds(node: JsonNode): Boolean = node.fields().asSequence().any { (k, v) ->
            (k.endsWith("Uri", true) && v.asText() == uri) || (v.isContainerNode && holds(v)) } ||
            (node.isArray && node.any { holds(it) })
        if (!holds(db)) throw Fail("0x00404002", "no picture $uri")
        throw Redirect(pic(uri))
    }

    fun pic(path: String) = "http://${url.authority}/pic" + path.removePrefix("/pic")

    val routes = mutableMapOf<String, Call.() -> Any?>()

    fun route(path: String, handler: Call.() -> Any?) { routes[path] = handler }

    private fun signatureOk(exchange: HttpExchange): Boolean {
        val h = exchange.requestHeaders
        val path = exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
        val text = listOf(exchange.requestMethod, h.getFirst("Accept"), h.getFirst("Content-Type"),
            "x-ca-key:" + h.getFirst("x-ca-key"), "x-ca-nonce:" + h.getFirst("x-ca-nonce"),
            "x-ca-timestamp:" + h.getFirst("x-ca-timestamp"), path).joinToString("\n")
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(props.getProperty("hikvision.secret").toByteArray(), "HmacSHA256")) }
        val sign = Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray()))
        return h.getFirst("x-ca-key") == props.getProperty("hikvision.apikey") && h.getFirst("x-ca-signature") == sign
    }

    private fun handle(exchange: HttpExchange) = exchange.use {
        var status = 200
        val answer: Any? = try {
            if (!signatureOk(exchange)) {
                status = 401
                mapOf("code" to "401", "msg" to "signature mismatch")
            } else {
                val path = exchange.requestURI.path.removePrefix(url.path)
                val handler = routes[path] ?: throw Fail("0x00404000", "no api $path")
                val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val query = exchange.requestURI.query?.split("&")?.associate { it.substringBefore("=") to it.substringAfter("=") } ?: mapOf()
                val body = if (text.isBlank()) mapper.createObjectNode() else mapper.readTree(text)
                mapOf("code" to "0", "msg" to "success", "data" to Call(body, query, exchange).handler())
            }
        } catch (e: Redirect) {
            exchange.responseHeaders.add("Location", e.location)
            exchange.sendResponseHeaders(302, -1)
            return@use
        } catch (e: Fail) {
            mapOf("code" to e.code, "msg" to e.message)
        } catch (e: Exception) {
            // A request that a handler can't read (a malformed time, a page number or size below 1)
            mapOf("code" to "0x00400002", "msg" to "bad parameter: ${e.message}")
        }
        val bytes = mapper.writeValueAsBytes(answer)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Listens on the host and port of hikvision.url and serves POST /artemis/api/... */
    @JvmStatic
    fun start(): HttpServer {
        parkingRoutes()
        resourceRoutes()
        deviceRoutes()
        visitorRoutes()
        return HttpServer.create(InetSocketAddress(url.host, url.port), 0).apply {
            createContext(url.path + "/") { handle(it) }
            start()
        }
    }
}

fun main() {
    StandIn.start()
    println("platform stand-in listening on ${StandIn.routes.size} routes, see hikvision.properties")
}
