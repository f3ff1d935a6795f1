/*
 * Stand-in for the app's backend, the server behind DanaRemoteApi (backend.example and
 * portal.example): a small HTTP server on this machine (the JDK's com.sun.net.httpserver) that
 * serves those endpoints from its own in-memory data, under the field names the app's DTOs
 * serialize, and keeps every request it receives so tests can read it back. Its one organization
 * has no active licence: `authenticate` answers with the licences inactive.
 * start() points the app at it through the system properties "staging.api.url" (the API's base
 * URL) and "staging.probe.url" (the connectivity probe).
 */
package backend

import com.dorvilio.dana.android.api.io.Dana
import com.dorvilio.dana.android.api.io.Property
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPairGenerator
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class DanaBackend {

    /** One request as received: method, path, decoded query, Authorization header and body. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val authorization: String?,
        val body: String
    ) {
        val json: JsonObject get() = Json.parseToJsonElement(body).jsonObject
    }

    /** A user account: what `authenticate` checks and answers with. */
    class Account(
        val username: String,
        val password: String,
        val userId: Int,
        val roleId: Int,
        val firstName: String,
        val lastName: String,
        val dob: String,
        var subjectId: String? = null,
        var eulaAccepted: Int = 0
    )

    val orgId = 7
    val orgName = "Example Clinic"

    val accounts = CopyOnWriteArrayList(
        listOf(
            Account("clinician", "password", 101, 2, "Casey", "Clinician", "01 Jan 1980"),
            Account("examiner", "password", 102, 3, "Eli", "Examiner", "02 Feb 1985")
        )
    )

    /** Subjects of the organization, in SubjectDTO form. */
    val subjects = CopyOnWriteArrayList<JsonObject>()

    /** The organization's tests, in GetTestsResponse form, with the SDK's default parameters. */
    val tests = CopyOnWriteArrayList(
        listOf(
            test("SRT", "Simple Reaction Time", 1),
            test("PRT", "Procedural Reaction Time", 2),
            test("GNG", "Go/No-Go", 3),
            test("CS", "Code Substitution", 4),
            test("MS", "Memory Search", 5),
            test("MTS", "Matching to Sample", 6),
            test("SP", "Spatial Processing", 7),
            test("PHQ9", "PHQ-9", 8)
        )
    )

    /** The organization's batteries, in GetCustomBatteriesResponse form. */
    val batteries = CopyOnWriteArrayList(
        listOf(
            buildJsonObject {
                put("batteryId", "C0DE0000000000000000000000000001")
                put("batteryName", "Core Battery")
                put("hiddenOnAssessmentList", false)
                put("owningOrganizationId", orgId.toString())
                put("testIds", JsonArray(tests.take(3).map { it["testId"]!! }))
                put("archived", false)
                put("sortOrder", 1)
            }
        )
    )

    /** Batteries with results, in BatteryDTO form, and their summaries in NetworkBattery form. */
    val resultBatteries = CopyOnWriteArrayList<JsonObject>()
    val networkBatteries = CopyOnWriteArrayList<JsonObject>()

    /** Every request received, in order. */
    val requests = CopyOnWriteArrayList<Request>()

    private val tokens = HashMap<String, Account>()
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val publicKeyPem = "-----BEGIN PUBLIC KEY-----\n" +
            Base64.getMimeEncoder(64, "\n".toByteArray()).encodeToString(keyPair.public.encoded) +
            "\n-----END PUBLIC KEY-----"

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/api/"

    fun requests(method: String, path: String) = requests.filter { it.method == method && it.path == path }

    fun start(): DanaBackend {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (t: Throwable) {
                t.printStackTrace()
                reply(exchange, 500, null)
            }
        }
        server.start()
        System.setProperty("staging.api.url", url)
        System.setProperty("staging.probe.url", url.removeSuffix("api/"))
        return this
    }

    fun stop() {
        server.stop(0)
    }

    fun test(code: String, name: String, order: Int) = buildJsonObject {
        val dana = Dana.valueOf(code)
        // A built-in test keeps the id the SDK stores its results under; the others get one of their own
        put("testId", dana.getValueString(Property.TEST_TYPE_ID)?.takeIf { it.isNotEmpty() }
            ?: UUID.nameUUIDFromBytes(code.toByteArray()).toString().replace("-", "").uppercase())
        put("testName", name)
        put("danaTest", code)
        put("owningOrganizationId", orgId.toString())
        put("hiddenOnAssessmentList", false)
        put("archived", false)
        put("sortOrder", order)
        // The test's default parameters as the SDK gives them, as both value and default
        fun parameter(value: String, default: String, property: Property) = dana.getValueString(property)?.let {
            val json = it.toIntOrNull()?.let(::JsonPrimitive) ?: JsonPrimitive(it)
            put(value, json)
            put(default, json)
        }
        parameter("numTrials", "numTrialsDefault", Property.NUMBER_OF_TRIALS)
        parameter("maxStimValue", "maxStimDefault", Property.MAX_STIMULUS_TIME)
        parameter("numPractice", "numPracticeDefault", Property.NUMBER_OF_PRACTICES)
        parameter("gngPercentValue", "gngPercentDefault", Property.GNG_PERCENT)
        parameter("maxStimulusLearningTimeValue", "maxStimulusLearningTimeDefault", Property.MAX_STIMULUS_LEARNING_TIME)
        parameter("numberOfLearningTrialsValue", "numberOfLearningTrialsDefault", Property.NUMBER_OF_LEARNING_TRIALS)
        parameter("itiVal", "itiDefault", Property.INTER_TRIAL_INTERVAL)
    }

    private fun handle(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split("=", limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val request = Request(method, path, query, exchange.requestHeaders.getFirst("Authorization"), body)
        requests.add(request)

        if (path == "/") return reply(exchange, 200, null)
        val route = path.removePrefix("/api/")
        when {
            method == "POST" && route == "authenticate" -> authenticate(exchange, request)
            method == "POST" && route == "user/emailReset" -> reply(exchange, 200, null)
            method == "GET" && route.startsWith("versions/") -> reply(exchange, 200, buildJsonObject {
                put("id", route.removePrefix("versions/").toIntOrNull() ?: 0)
                put("type", "android")
                put("recentRelease", "3.1.4")
                put("forceUpgradeRelease", "3.1.4")
                put("recentVersion", 3010499)
                put("forceUpgradeVersion", 3010499)
                put("updatedAt", "2024-01-01T10:00:00.000Z")
            })
            else -> {
                // Everything else needs a token from authenticate
                val account = tokens[request.authorization]
                    ?: return if (request.authorization?.startsWith("offline_assessment ") == true) {
                        uploaded(exchange, request)
                    } else {
                        reply(exchange, 401, null)
                    }
                authorized(exchange, request, route, account)
            }
        }
    }

    private fun authenticate(exchange: HttpExchange, request: Request) {
        val login = request.json
        val account = accounts.firstOrNull {
            it.username == login["username"]?.jsonPrimitive?.content &&
                    it.password == login["password"]?.jsonPrimitive?.content
        } ?: return reply(exchange, 401, buildJsonObject { put("success", false) })
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        reply(exchange, 200, buildJsonObject {
            put("success", true)
            put("token", token)
            put("roleId", account.roleId)
            put("userId", account.userId)
            put("username", account.username)
            put("firstName", account.firstName)
            put("lastName", account.lastName)
            account.subjectId?.let { put("subjectId", it) }
            put("dob", account.dob)
            put("orgId", orgId.toString())
            put("orgName", orgName)
            put("allowSubjectLogin", 1)
            put("disallowSubjectViewResult", 0)
            put("eulaAccepted", account.eulaAccepted)
            put("allowDataSync", 1)
            put("isPhq9Enabled", true)
            put("licenses", buildJsonObject {
                put("modular", license())
                put("brainVital", license())
            })
            put("server_public_key_pem", publicKeyPem)
        })
    }

    private fun license() = buildJsonObject {
        put("currentAmount", 0)
        put("overrideHardStop", 0)
        put("active", 0)
    }

    private fun authorized(exchange: HttpExchange, request: Request, route: String, account: Account) {
        val orgPrefix = "organization/$orgId/"
        when {
            route == "eulaAccepted" && request.method == "POST" -> {
                account.eulaAccepted = 1
                reply(exchange, 200, null)
            }
            route == "subjects" -> reply(exchange, 200, JsonArray(subjects))
            route == "users" && request.method == "POST" -> createSubject(exchange, request)
            route.startsWith("subject/") && request.method == "PUT" -> reply(exchange, 200, null)
            route == "batteryType" -> reply(exchange, 200, JsonArray(emptyList()))
            route == "battery" && request.method == "GET" -> {
                val subjectIds = request.query["subjectId"].orEmpty().split(",")
                if (request.query.containsKey("minDate")) {
                    reply(exchange, 200, JsonArray(networkBatteries.filter { it["subjectId"]?.jsonPrimitive?.content in subjectIds }))
                } else {
                    reply(exchange, 200, JsonArray(resultBatteries.filter { it["idPatient"]?.jsonPrimitive?.content in subjectIds }))
                }
            }
            (route == "battery" || route == "v1_1/battery") && request.method == "POST" -> uploaded(exchange, request)
            route == orgPrefix + "test" -> when (request.method) {
                "GET" -> reply(exchange, 200, JsonArray(tests))
                "POST" -> {
                    val id = UUID.randomUUID().toString().replace("-", "").uppercase()
                    tests.add(JsonObject(request.json + mapOf("testId" to JsonPrimitive(id), "sortOrder" to JsonPrimitive(1000))))
                    reply(exchange, 200, buildJsonObject { put("success", true); put("testId", id) })
                }
                else -> update(exchange, tests, "testId", request.json)
            }
            route == orgPrefix + "battery" -> when (request.method) {
                "GET" -> reply(exchange, 200, JsonArray(batteries))
                "POST" -> {
                    val id = UUID.randomUUID().toString().replace("-", "").uppercase()
                    batteries.add(JsonObject(request.json + mapOf("batteryId" to JsonPrimitive(id), "sortOrder" to JsonPrimitive(1000))))
                    reply(exchange, 200, buildJsonObject { put("success", true); put("batteryId", id) })
                }
                else -> update(exchange, batteries, "batteryId", request.json)
            }
            else -> reply(exchange, 404, null)
        }
    }

    private fun createSubject(exchange: HttpExchange, request: Request) {
        val body = request.json
        val firstName = body["firstName"]!!.jsonPrimitive.content
        val lastName = body["lastName"]!!.jsonPrimitive.content
        // posted as MM/dd/yyyy; kept and served in the server's form
        val dob = SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.US)
            .format(SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(body["dob"]!!.jsonPrimitive.content)!!)
        val userId = 1000 + subjects.size
        val subjectId = UUID.nameUUIDFromBytes("$firstName$lastName$dob".toByteArray()).toString().replace("-", "").uppercase()
        if (subjects.any { it["subjectId"]?.jsonPrimitive?.content == subjectId }) {
            return reply(exchange, 200, buildJsonObject { put("success", false); put("errorCode", 1) })
        }
        subjects.add(buildJsonObject {
            put("subjectId", subjectId)
            put("firstName", firstName)
            put("lastName", lastName)
            put("isSuspectSubject", 0)
            put("dob", dob)
            put("isCareGiver", 0)
            put("careGiverUserId", 0)
            put("userId", userId)
            put("createdBy", tokens[request.authorization]?.userId ?: 0)
        })
        reply(exchange, 200, buildJsonObject {
            put("success", true)
            put("subject", buildJsonObject {
                put("userId", userId)
                put("subjectId", subjectId)
                put("firstName", firstName)
                put("lastName", lastName)
                put("dob", dob)
            })
        })
    }

    /** An upload answers duplicate when the same payload came before. */
    private fun uploaded(exchange: HttpExchange, request: Request) {
        val duplicate = requests.count { it.method == request.method && it.path == request.path && it.body == request.body } > 1
        reply(exchange, 200, buildJsonObject { put("success", !duplicate); put("duplicate", duplicate) })
    }

    private fun update(exchange: HttpExchange, list: MutableList<JsonObject>, idKey: String, changes: JsonObject) {
        val index = list.indexOfFirst { it[idKey] == changes[idKey] }
        if (index < 0) return reply(exchange, 200, buildJsonObject { put("success", false); put("msg", "Not found") })
        list[index] = JsonObject(list[index] + changes)
        reply(exchange, 200, buildJsonObject { put("success", true) })
    }

    private fun reply(exchange: HttpExchange, status: Int, json: JsonElement?) {
        val bytes = json?.toString()?.toByteArray() ?: ByteArray(0)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }
}
