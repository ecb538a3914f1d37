// Relay replacement, part 1: HTTPS/WSS server on port 443 for relay.example, store-relay.example and api.embeddings.example (MockWebServer + a real dispatcher over RelayState).
package com.garneto.stubs.relay

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.conscrypt.Conscrypt

/**
 * Started once per JVM by [ensureStarted] (from any test, also inside Robolectric's sandbox: the server always lives in
 * the copy of this class that the system class loader holds) or on its own by [main]. System properties:
 * relay.port (443), relay.config (a config file instead of the bundled relay/relay-config.json), relay.seedInvitation
 * (the invitation code a first device registers with; it opens a new tenant per device).
 */
object RelayServer {
    private var server: MockWebServer? = null
    /** MockWebServer logs every request at INFO; held here because java.util.logging keeps loggers weakly. */
    private val quiet = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }
    private lateinit var state: RelayState
    /** Open sockets of each stream with the session that opened them. */
    private val alertSockets = ConcurrentHashMap<WebSocket, RelayState.Session>()
    private val vetadoSockets = ConcurrentHashMap<WebSocket, RelayState.Session>()

    /** The copy of this class that runs the server: the system class loader's when it can see it (surefire, Robolectric). */
    private fun home(): Class<*>? = runCatching { ClassLoader.getSystemClassLoader().loadClass(RelayServer::class.java.name) }
        .getOrNull()?.takeIf { it !== RelayServer::class.java }

    @JvmStatic
    fun ensureStarted() {
        home()?.let { it.getMethod("ensureStarted").invoke(null); return }
        synchronized(this) { if (server == null) start() }
    }

    /** Status of each checkout the billing stand-in created, by preference id (all "pending"; tests alone may write). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun paymentStatus(): MutableMap<String, String> {
        home()?.let { return it.getMethod("paymentStatus").invoke(null) as MutableMap<String, String> }
        ensureStarted()
        return state.paymentStatus
    }

    /** How many detections the relay has stored (a repeated idempotency key is not stored again). */
    @JvmStatic
    fun detectionCount(): Int {
        home()?.let { return it.getMethod("detectionCount").invoke(null) as Int }
        ensureStarted()
        return state.detectionCount()
    }

    /** The bodies (JSON text) of the registrations the relay received, oldest first. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun registrations(): List<String> {
        home()?.let { return it.getMethod("registrations").invoke(null) as List<String> }
        ensureStarted()
        return state.registrations.map { it.toString() }
    }

    /** Whether each vetado the relay holds (deleted ones aside) is active, by name. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun vetadosActive(): Map<String, Boolean> {
        home()?.let { return it.getMethod("vetadosActive").invoke(null) as Map<String, Boolean> }
        ensureStarted()
        return state.vetados.values.filter { !it.deleted }.associate { it.req.str("name")!! to it.active }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        args.firstOrNull()?.let { System.setProperty("relay.seedInvitation", it) }
        ensureStarted()
        println("Relay replacement on https://relay.example:${server!!.port} (store-relay.example, api.embeddings.example); " +
            "seed invitation code: ${seedCode(loadConfig())}. Stop with Ctrl+C.")
        Thread.currentThread().join()
    }

    internal fun loadConfig(): JsonObject = Json.parseToJsonElement(
        System.getProperty("relay.config")?.let { File(it).readText() }
            ?: RelayServer::class.java.getResource("/relay/relay-config.json")!!.readText()
    ).jsonObject

    private fun seedCode(config: JsonObject) =
        System.getProperty("relay.seedInvitation") ?: config["seed_invitation"]!!.jsonObject.str("code")!!

    private fun start() {
        val config = loadConfig()
        state = RelayState(config, seedCode(config))
        val keyStore = KeyStore.getInstance("PKCS12").apply {
            RelayServer::class.java.getResourceAsStream("/relay/relay-server.p12")!!.use { load(it, "relaypass".toCharArray()) }
        }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, "relaypass".toCharArray()) }
        // Conscrypt, as Robolectric puts it first among the JVM's providers: the JDK's TLS breaks once it is there
        val tls = SSLContext.getInstance("TLS", Conscrypt.newProvider()).apply { init(kmf.keyManagers, null, null) }
        server = MockWebServer().apply {
            useHttps(tls.socketFactory, false)
            protocols = listOf(Protocol.HTTP_1_1)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse = try {
                    route(request)
                } catch (e: HttpError) {
                    json(e.code, buildJsonObject { put("error", e.error); put("message", e.message) })
                } catch (e: Exception) {
                    json(400, buildJsonObject { put("error", "bad_request"); put("message", e.toString()) })
                }
            }
            start(InetAddress.getByAddress("localhost", byteArrayOf(127, 0, 0, 1)), Integer.getInteger("relay.port", 443))
        }
    }

    private fun json(code: Int, body: Any) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

    private fun send(r: Reply) = json(r.code, r.body)

    private fun route(req: RecordedRequest): MockResponse {
        val url = req.requestUrl!!
        val path = url.encodedPath.replace(Regex("/+"), "/").trimEnd('/')
        val m = req.method
        val auth = req.headers.values("Authorization")
        fun body(): JsonObject = Json.parseToJsonElement(req.body.clone().readUtf8().ifBlank { "{}" }).jsonObject
        fun q(name: String) = url.queryParameter(name)
        fun qi(name: String, default: Int) = q(name)?.toIntOrNull() ?: default
        fun session() = state.session(auth) ?: throw HttpError(401, "unauthorized", "Missing or invalid bearer token")
        fun admin() {
            if (!state.isAdmin(auth)) throw if (state.session(auth) == null) HttpError(401, "unauthorized", "Admin token required")
            else HttpError(403, "forbidden", "Admin token required")
        }

        when {
            // public
            m == "GET" && path == "/health" -> return send(state.health())
            m == "POST" && path == "/v1/auth/register" -> return send(state.register(body()))
            m == "POST" && path == "/v1/auth/refresh" -> return send(state.refresh(body()))
            m == "GET" && path == "/v1/legal/documents" -> return send(state.legalDocuments())
            m == "POST" && path == "/v1/legal/accept" ->
                return send(state.acceptLegal(state.session(auth)?.device?.id ?: req.getHeader("X-Device-ID"), body()))
            m == "GET" && path.matches(Regex("/v1/app-versions/[^/]+/check")) ->
                return send(state.checkUpdate(path.split("/")[3], qi("current", 0)))
            m == "POST" && path == "/v1/crash-reports" -> return send(state.storeCrashReport(body()))
            m == "GET" && path == "/v1/store/catalog" -> return send(state.catalog(q("tier") ?: "HOGAR", qi("limit", 50), qi("page", 1)))
            m == "GET" && path.startsWith("/v1/store/products/") -> return send(state.product(path.substringAfterLast('/'), q("tier") ?: "HOGAR"))
            m == "GET" && path.startsWith("/checkout/") ->
                return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(state.checkoutPage(path.substringAfterLast('/')))
            // admin (admin token as bearer)
            path == "/v1/admin/vetados" && m == "GET" -> { admin(); return send(state.adminList(q("active")?.toBooleanStrictOrNull(), q("source"), qi("limit", 50), qi("offset", 0))) }
            path == "/v1/admin/vetados" && m == "POST" -> {
                admin()
                val v = state.createVetado(body())
                return send(state.vetadoCaseResponse(v, pushVetado(v)))
            }
            path.startsWith("/v1/admin/vetados/") -> {
                admin()
                val id = path.removePrefix("/v1/admin/vetados/").removeSuffix("/status")
                when {
                    m == "GET" && !path.endsWith("/status") -> return send(state.adminGet(id))
                    m == "PATCH" && path.endsWith("/status") -> pushVetado(state.adminSetActive(id, body().bool("is_active"), false))
                    m == "DELETE" -> pushVetado(state.adminSetActive(id, null, true))
                    else -> throw HttpError(405, "method_not_allowed", "$m $path")
                }
                return json(200, "{}")
            }
        }
        // device bearer required from here on
        val s = session()
        return when {
            path == "/v1/ws/alerts" -> MockResponse().withWebSocketUpgrade(socket(alertSockets, s, false))
            path == "/v1/vetados/stream" -> MockResponse().withWebSocketUpgrade(socket(vetadoSockets, s, true))
            m == "GET" && path.startsWith("/v1/vetados/blob/") ->
                MockResponse().setHeader("Content-Type", "application/octet-stream").setBody(Buffer().write(state.blob(s, path.removePrefix("/v1/vetados/blob/"))))
            m == "GET" && path == "/v1/vetados" -> send(state.listVetados(s, q("since"), qi("limit", 500)))
            m == "POST" && path == "/v1/vetados/sync-check" -> send(state.syncCheck(body()))
            m == "POST" && path == "/v1/auth/logout" -> send(state.logout(s).also { closeSockets(s.device) })
            m == "POST" && path == "/v1/auth/delete-account" -> send(state.deleteAccount(s).also { closeSockets(s.device) })
            m == "POST" && path == "/v1/invitations/create" -> send(state.createInvitation(s, body()))
            m == "GET" && path == "/v1/config" -> send(state.config(s))
            m == "GET" && path == "/v1/alerts" -> send(state.listAlerts(s, q("status"), q("since"), qi("limit", 50), qi("offset", 0)))
            m == "POST" && path == "/v1/alerts" -> {
                val (reply, push) = state.createAlert(s, body())
                alertSockets.filterValues { it.device.tenant == s.device.tenant }.keys.forEach { it.send(push.toString()) }
                send(reply)
            }
            m == "POST" && path == "/v1/detections" -> send(state.uploadDetection(s, body()))
            m == "POST" && path == "/v1/community/verify" -> send(state.verifyCommunityAlert(s, body()))
            m == "GET" && path == "/v1/community/feed" ->
                send(state.communityFeed(q("lat")!!.toDouble(), q("lon")!!.toDouble(), q("radius_km")?.toDouble() ?: 10.0, q("since"), qi("limit", 50)))
            m == "POST" && path == "/v1/reports" -> send(state.submitReport(s, body()))
            m == "POST" && path == "/v1/payments/mercadopago/create-preference" -> send(state.createPreference(s, body()))
            m == "POST" && path == "/v1/store/purchase" -> send(state.packPurchase(s, req.getHeader("X-Tier"), body()))
            else -> throw HttpError(404, "not_found", "$m $path")
        }
    }

    /** Pushes a vetado's change on the stream (add when live, else remove); returns how many devices got it. */
    private fun pushVetado(v: RelayState.Vetado): Int {
        val msg = if (state.isLive(v)) buildJsonObject { put("type", "add"); put("item", state.streamItem(v)) }
        else buildJsonObject { put("type", "remove"); put("veto_id", v.id) }
        return vetadoSockets.keys.count { it.send(msg.toString()) }
    }

    /** Logout and account deletion end the device's streams too. */
    private fun closeSockets(device: RelayState.Device) {
        (alertSockets + vetadoSockets).filterValues { it.device === device }.keys.forEach { it.close(1000, "session ended") }
    }

    /** Server side of both streams: greets, sends the vetados snapshot, answers heartbeats. */
    private fun socket(sockets: MutableMap<WebSocket, RelayState.Session>, s: RelayState.Session, snapshot: Boolean) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets[webSocket] = s // before the greeting: a device that got "connected" gets every later push
            webSocket.send(buildJsonObject { put("type", "connected"); put("device_id", s.device.id); put("tenant_id", s.device.tenant) }.toString())
            if (snapshot) webSocket.send(buildJsonObject { put("type", "snapshot"); put("items", JsonArray(state.liveVetados().map(state::streamItem))) }.toString())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (runCatching { Json.parseToJsonElement(text).jsonObject.str("type") }.getOrNull() == "heartbeat")
                webSocket.send(buildJsonObject { put("type", "heartbeat_ack"); put("server_time", System.currentTimeMillis()) }.toString())
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { forget(webSocket); webSocket.close(1000, null) }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = forget(webSocket)
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = forget(webSocket)
        private fun forget(webSocket: WebSocket) { sockets.remove(webSocket) }
    }
}
