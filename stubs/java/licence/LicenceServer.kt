/*
 * Stand-in for the SDK's licence server (ApiServices: sdk/createClientToken, sdk/licenseStatus,
 * sdk/logUsage): an HTTP server on this machine (the JDK's com.sun.net.httpserver) that refuses
 * every call: it issues no client token, reports no active licence and accepts no usage. It keeps
 * the requests it receives so tests can read them back.
 * start() sets the system property "dana.api.url", which the host hands to DanaApplication.setBaseUrl.
 */
package licence

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LicenceServer {

    /** The path and body of every request received, in order. */
    val requests = CopyOnWriteArrayList<Pair<String, String>>()

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/api/"

    fun start(): LicenceServer {
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests.add(path to exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            val (status, json) = when (path) {
                "/api/sdk/createClientToken" -> 403 to """{"error":"No licence for this key"}"""
                "/api/sdk/licenseStatus" -> 200 to """{"hasActiveLicense":false}"""
                "/api/sdk/logUsage" -> 200 to """{"success":false,"msg":"No active licence"}"""
                else -> 404 to """{"error":"Not found"}"""
            }
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        System.setProperty("dana.api.url", url)
        return this
    }

    fun stop() {
        server.stop(0)
    }
}
