// Relay replacement, part 2: the in-memory state and rules behind each endpoint the app calls (written from its DTOs and callers).
package com.garneto.stubs.relay

import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

class Reply(val code: Int, val body: JsonElement)

class HttpError(val code: Int, val error: String, message: String) : Exception(message)

internal fun JsonObject.str(vararg keys: String): String? =
    keys.firstNotNullOfOrNull { (this[it] as? JsonPrimitive)?.takeIf { p -> p !is JsonNull }?.contentOrNull }
internal fun JsonObject.num(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull
internal fun JsonObject.lng(key: String): Long? = (this[key] as? JsonPrimitive)?.let { it.longOrNull ?: it.doubleOrNull?.toLong() }
internal fun JsonObject.int(key: String): Int? = (this[key] as? JsonPrimitive)?.intOrNull
internal fun JsonObject.bool(key: String): Boolean? = (this[key] as? JsonPrimitive)?.booleanOrNull
internal fun JsonObject.need(key: String): JsonPrimitive =
    (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull } ?: throw HttpError(400, "bad_request", "missing $key")

class RelayState(private val config: JsonObject, seedCode: String) {
    class Device(val id: String, val tenant: String, val model: String, val permissions: List<String>) { @Volatile var deleted = false }
    class Session(val device: Device, val access: String, val refresh: String, val accessExp: Long, val refreshExp: Long)
    class Invitation(val code: String, val tenant: String?, val owner: String, val expiresAt: Long, val maxUses: Int, val createdAt: Long) { var uses = 0; var active = true }
    class Alert(val id: String, val tenant: String, val sourceDevice: String, val req: JsonObject, val vetoSource: String, val vetoPriority: Int, val createdAt: Long) {
        val verifiedBy: MutableSet<String> = ConcurrentHashMap.newKeySet()
        var status = "active"
    }
    class Vetado(val id: String, val req: JsonObject, val createdAt: Long, val photoKey: String, val photoSha: String, val iv: ByteArray, val embedding: ByteArray) {
        var active = true; var deleted = false; var seq = 0L
    }
    class Payment(val id: String, val deviceId: String, val tier: String, val cycle: String, val amount: Int, val createdAt: Long)

    private val random = SecureRandom()
    private val tokenKey = ByteArray(32).also { random.nextBytes(it) }
    private val startedAt = System.currentTimeMillis()
    private val tenantSeq = AtomicLong()
    private val changeSeq = AtomicLong()
    private val region = config.str("region") ?: "unknown"
    private val adminToken = config.str("admin_token")
    private val accessTtlMs = (config.lng("access_token_ttl_seconds") ?: 3600) * 1000
    private val refreshTtlMs = (config.lng("refresh_token_ttl_seconds") ?: 2592000) * 1000

    val devices = ConcurrentHashMap<String, Device>()
    private val byAccess = ConcurrentHashMap<String, Session>()
    private val byRefresh = ConcurrentHashMap<String, Session>()
    private val invitations = ConcurrentHashMap<String, Invitation>()
    val alerts = java.util.concurrent.CopyOnWriteArrayList<Alert>()
    private val detections = ConcurrentHashMap<String, JsonObject>()
    val vetados = ConcurrentHashMap<String, Vetado>()
    private val reports = ConcurrentHashMap<String, JsonObject>()
    private val legalAcceptances = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()
    private val crashReports = ConcurrentHashMap<String, JsonObject>()
    private val payments = java.util.concurrent.CopyOnWriteArrayList<Payment>()
    /** Status of every checkout the relay created, by preference id. Only "pending" is ever written here. */
    val paymentStatus = ConcurrentHashMap<String, String>()
    /** Body of every v1/auth/register request, oldest first. */
    val registrations = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    init {
        val seed = config["seed_invitation"]?.jsonObject
        invitations[seedCode] = Invitation(seedCode, null, "seed", 0, seed?.int("max_uses") ?: 1, startedAt)
    }

    private fun id(prefix: String) = prefix + "_" + UUID.randomUUID().toString().replace("-", "").take(20)
    private fun now() = System.currentTimeMillis()
    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
    private fun b64url(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    private fun sha256(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

    // ── Sessions ────────────────────────────────────────────────────────────

    /** The session of the first Authorization value that is a live access token, else null. */
    fun session(authorization: List<String>): Session? = synchronized(this) {
        authorization.firstNotNullOfOrNull { byAccess[it.removePrefix("Bearer ").trim()] }
            ?.takeIf { it.accessExp > now() && !it.device.deleted }
    }

    fun isAdmin(authorization: List<String>) = adminToken != null && authorization.any { it == "Bearer $adminToken" }

    private fun newSession(device: Device): Session {
        val exp = now() + accessTtlMs
        val header = b64url("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = b64url(buildJsonObject {
            put("sub", device.id); put("iss", "relay.example"); put("aud", device.tenant)
            put("exp", exp / 1000); put("iat", now() / 1000); put("jti", UUID.randomUUID().toString())
            put("tier", "FREE"); put("device_id", device.id)
        }.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(tokenKey, "HmacSHA256")) }
        val access = "$header.$payload." + b64url(mac.doFinal("$header.$payload".toByteArray()))
        val s = Session(device, access, id("rt") + id(""), exp, now() + refreshTtlMs)
        byAccess[s.access] = s; byRefresh[s.refresh] = s
        return s
    }

    private fun end(s: Session) { byAccess.remove(s.access); byRefresh.remove(s.refresh) }

    private fun auth(s: Session) = buildJsonObject {
        put("token", s.access); put("refresh_token", s.refresh); put("expires_at", s.accessExp)
        put("device_id", s.device.id); put("tenant_id", s.device.tenant); put("region", region)
        put("tier", "FREE"); put("permissions", JsonArray(s.device.permissions.map(::JsonPrimitive)))
    }

    /** An invitation code a registered device created (or the seed code) admits a device; the seed opens a new tenant. */
    fun register(body: JsonObject): Reply = synchronized(this) {
        registrations += body
        val deviceId = body.str("device_id", "deviceId") ?: throw HttpError(400, "bad_request", "missing device_id")
        val code = body.str("invitation_code", "invitationCode")
        val inv = code?.let { invitations[it] }
        if (inv == null || !inv.active || inv.uses >= inv.maxUses || (inv.expiresAt > 0 && now() > inv.expiresAt))
            throw HttpError(401, "invalid_invitation", "Invitation code unknown, expired or used up")
        val tenant = inv.tenant ?: "tenant-${tenantSeq.incrementAndGet()}"
        val known = devices[deviceId]
        if (known != null && !known.deleted && known.tenant == tenant && byAccess.values.any { it.device === known })
            throw HttpError(409, "already_registered", "Device already registered in this tenant")
        inv.uses++
        val device = Device(deviceId, tenant, body.str("model") ?: "", if (inv.tenant == null) listOf("owner") else emptyList())
        devices[deviceId] = device
        Reply(200, auth(newSession(device)))
    }

    /** Rotation: the old refresh token (and its access token) stop working. */
    fun refresh(body: JsonObject): Reply = synchronized(this) {
        val old = body.str("refresh_token")?.let { byRefresh[it] }
            ?.takeIf { it.refreshExp > now() && !it.device.deleted }
            ?: throw HttpError(401, "invalid_refresh_token", "Refresh token unknown, expired or already used")
        end(old)
        Reply(200, auth(newSession(old.device)))
    }

    fun logout(s: Session): Reply = synchronized(this) { end(s); Reply(200, JsonObject(emptyMap())) }

    fun deleteAccount(s: Session): Reply = synchronized(this) {
        s.device.deleted = true
        byAccess.values.filter { it.device === s.device }.forEach(::end)
        invitations.values.filter { it.owner == s.device.id }.forEach { it.active = false }
        Reply(200, buildJsonObject { put("success", true); put("message", "Account deleted"); put("scheduled_deletion_at", now()) })
    }

    fun createInvitation(s: Session, body: JsonObject): Reply = synchronized(this) {
        val maxUses = body.int("max_uses") ?: 5
        val hours = body.int("expires_in_hours") ?: 24
        val code = (1..16).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"[random.nextInt(32)] }.joinToString("")
        val inv = Invitation(code, s.device.tenant, s.device.id, now() + hours * 3_600_000L, maxUses, now())
        invitations[code] = inv
        val qr = buildJsonObject { put("code", code); put("owner_device_id", inv.owner); put("tenant_id", inv.tenant); put("expires_at", inv.expiresAt) }
        Reply(200, buildJsonObject {
            put("code", code); put("tenant_id", inv.tenant); put("owner_device_id", inv.owner)
            put("expires_at", inv.expiresAt); put("expires_at_iso", Instant.ofEpochMilli(inv.expiresAt).toString())
            put("max_uses", maxUses); put("uses", 0); put("is_active", true); put("created_at", inv.createdAt)
            put("qr_data", qr.toString())
        })
    }

    fun config(s: Session) = Reply(200, buildJsonObject {
        put("api_version", "1.0"); put("embedding_version", 3); put("embedding_dim", 128)
        put("tenant_id", s.device.tenant); put("region", region); put("tier", "FREE")
    })

    fun health() = Reply(200, buildJsonObject {
        put("status", "ok"); put("timestamp", now()); put("version", "1.0")
        put("uptime_seconds", (now() - startedAt) / 1000); put("region", region)
        put("services", buildJsonObject { put("database", "ok"); put("storage", "ok"); put("kv", "ok"); put("queues", "ok") })
    })

    // ── Alerts, detections, community ───────────────────────────────────────

    fun createAlert(s: Session, body: JsonObject): Pair<Reply, JsonObject> {
        listOf("detection_id", "veto_id", "camera_id", "confidence", "timestamp_ns").forEach { body.need(it) }
        val vetado = vetados[body.str("veto_id")]
        val alert = Alert(id("alr"), s.device.tenant, s.device.id, body, vetado?.req?.str("source") ?: "unknown",
            vetado?.req?.int("priority") ?: 0, now())
        alerts += alert
        val targets = (body["webhook_targets"] as? JsonArray)?.map { it.jsonPrimitive.content } ?: listOf("amber")
        val reply = Reply(200, buildJsonObject {
            put("alert_id", alert.id)
            put("delivery_attempts", buildJsonArray {
                targets.forEach { t -> add(buildJsonObject { put("target", t); put("status", "queued"); put("attempted_at", alert.createdAt) }) }
            })
        })
        val push = buildJsonObject {
            put("type", "alert")
            put("payload", buildJsonObject {
                put("alert_id", alert.id); put("detection_id", body.str("detection_id")); put("veto_id", body.str("veto_id"))
                put("camera_id", body.str("camera_id")); put("confidence", body.num("confidence")); put("timestamp_ns", body.lng("timestamp_ns"))
            })
        }
        return reply to push
    }

    private fun alertItem(a: Alert) = buildJsonObject {
        put("alert_id", a.id); put("detection_id", a.req.str("detection_id")); put("veto_id", a.req.str("veto_id"))
        put("veto_source", a.vetoSource); put("veto_priority", a.vetoPriority); put("camera_id", a.req.str("camera_id"))
        put("confidence", a.req.num("confidence")); put("location", a.req["location"] ?: JsonNull)
        put("timestamp_ns", a.req.lng("timestamp_ns")); put("created_at", a.createdAt); put("status", a.status)
        put("webhook_targets", a.req["webhook_targets"] ?: JsonArray(listOf(JsonPrimitive("amber"))))
    }

    private fun sinceMs(since: String?): Long =
        since?.let { it.toLongOrNull() ?: runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() } ?: 0L

    fun listAlerts(s: Session, status: String?, since: String?, limit: Int, offset: Int): Reply {
        val all = alerts.filter { it.tenant == s.device.tenant && (status == null || it.status == status) && it.createdAt >= sinceMs(since) }
            .sortedByDescending { it.createdAt }
        val page = all.drop(offset).take(limit)
        return Reply(200, buildJsonObject {
            put("items", JsonArray(page.map(::alertItem))); put("has_more", offset + page.size < all.size)
        })
    }

    /** A repeated idempotency key (per tenant) answers with the first detection and stores nothing. */
    fun uploadDetection(s: Session, body: JsonObject): Reply = synchronized(this) {
        listOf("camera_id", "timestamp_ns", "blob", "blob_iv", "webhook_needed").forEach { body.need(it) }
        val key = body.str("idempotency_key")
        val existing = key?.let { detections["${s.device.tenant}|$it"] }
        if (existing != null) return Reply(200, JsonObject(existing + ("status" to JsonPrimitive("duplicate"))))
        val stored = buildJsonObject {
            put("detection_id", id("det")); put("idempotency_key", key); put("received_at", now()); put("status", "stored")
        }
        detections[key?.let { "${s.device.tenant}|$it" } ?: stored.str("detection_id")!!] = stored
        Reply(201, stored)
    }

    fun detectionCount() = detections.size

    fun verifyCommunityAlert(s: Session, body: JsonObject): Reply {
        val alert = alerts.firstOrNull { it.id == body.str("alert_id") } ?: throw HttpError(404, "not_found", "Unknown alert")
        alert.verifiedBy += s.device.id
        return Reply(200, buildJsonObject { put("verification_count", alert.verifiedBy.size); put("verified_at", now()) })
    }

    /** Stored alerts with a location within radius_km of lat/lon, created at or after since; locations rounded to ~1 km. */
    fun communityFeed(lat: Double, lon: Double, radiusKm: Double, since: String?, limit: Int): Reply {
        fun km(aLat: Double, aLon: Double): Double {
            val dLat = Math.toRadians(aLat - lat); val dLon = Math.toRadians(aLon - lon)
            val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat)) * cos(Math.toRadians(aLat)) * sin(dLon / 2).pow(2)
            return 2 * 6371.0 * asin(sqrt(h))
        }
        val near = alerts.filter { a ->
            val loc = a.req["location"] as? JsonObject ?: return@filter false
            a.createdAt >= sinceMs(since) && km(loc.num("lat") ?: return@filter false, loc.num("lon") ?: return@filter false) <= radiusKm
        }.sortedByDescending { it.createdAt }
        return Reply(200, buildJsonObject {
            put("items", JsonArray(near.take(limit).map { a ->
                val loc = a.req["location"]!!.jsonObject
                buildJsonObject {
                    put("alert_id", a.id)
                    put("approx_location", buildJsonObject {
                        put("lat", Math.round(loc.num("lat")!! * 100) / 100.0); put("lon", Math.round(loc.num("lon")!! * 100) / 100.0); put("precision_km", 1.0)
                    })
                    put("timestamp", a.createdAt); put("source_device_id", a.sourceDevice)
                    put("verification_count", a.verifiedBy.size); put("status", a.status)
                }
            }))
            put("has_more", near.size > limit)
        })
    }

    fun submitReport(s: Session, body: JsonObject): Reply {
        listOf("type", "description", "latitude", "longitude", "client_ts").forEach { body.need(it) }
        val id = id("rep"); val ts = now()
        reports[id] = JsonObject(body + mapOf("device" to JsonPrimitive(s.device.id), "server_ts" to JsonPrimitive(ts)))
        return Reply(201, buildJsonObject { put("report_id", id); put("server_ts", ts); put("notification_dispatched", body.bool("is_vetado") == true) })
    }

    // ── Vetados ─────────────────────────────────────────────────────────────

    /** Stand-in for the face model: a unit 128-float vector (LE bytes) derived from the photo bytes, same photo → same vector. */
    private fun embeddingOf(photo: ByteArray): ByteArray {
        // Unlike a face model, which puts different photos of the same face near each other, this
        // gives unrelated vectors to any two photos that differ by a single byte; only
        // byte-identical photos share an embedding.
        val seed = sha256(photo)
        val v = FloatArray(128) { i -> (sha256(seed + i.toByte())[0].toInt()) / 128f }
        val norm = sqrt(v.fold(0.0) { acc, f -> acc + f * f }).toFloat().takeIf { it > 0f } ?: 1f
        val buf = java.nio.ByteBuffer.allocate(512).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        v.forEach { buf.putFloat(it / norm) }
        return buf.array()
    }

    /** Inline/blob embeddings are AES-GCM sealed with the key the app derives from its tenant. */
    fun sealedEmbedding(v: Vetado, tenant: String): ByteArray {
        val key = sha256("${tenant.ifEmpty { "default" }}:VETADO_KEY_SALT_PLACEHOLDER".toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/GCM/NoPadding").apply {
            init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), GCMParameterSpec(128, v.iv))
        }.doFinal(v.embedding)
    }

    private fun live(v: Vetado) = !v.deleted && v.active && (v.req.lng("expires_at") ?: 0L).let { it == 0L || it > now() }

    fun createVetado(body: JsonObject): Vetado = synchronized(this) {
        listOf("source", "priority", "name", "age", "description", "last_known_lat", "last_known_lon", "last_seen_at",
            "last_seen_address", "expires_at", "photo_b64").forEach { body.need(it) }
        val photo = runCatching { Base64.getMimeDecoder().decode(body.str("photo_b64")) }.getOrNull()?.takeIf { it.isNotEmpty() }
            ?: throw HttpError(400, "bad_request", "photo_b64 is not base64")
        val id = id("vet")
        val v = Vetado(id, body, now(), "vetados/$id", hex(sha256(photo)), ByteArray(12).also { random.nextBytes(it) }, embeddingOf(photo))
        v.seq = changeSeq.incrementAndGet()
        vetados[id] = v
        v
    }

    fun vetadoCaseResponse(v: Vetado, subscribers: Int) = Reply(201, buildJsonObject {
        put("success", true); put("case_id", v.id); put("photo_r2_key", v.photoKey); put("photo_sha256", v.photoSha)
        put("embedding_dim", 128); put("embedding_source", "relay-stand-in:photo-sha256"); put("subscribers", subscribers)
    })

    private fun caseItem(v: Vetado) = buildJsonObject {
        put("id", v.id)
        listOf("source", "name", "description", "last_seen_address").forEach { put(it, v.req.str(it)) }
        listOf("priority", "age").forEach { put(it, v.req.int(it)) }
        listOf("last_known_lat", "last_known_lon").forEach { put(it, v.req.num(it)) }
        listOf("last_seen_at", "expires_at").forEach { put(it, v.req.lng(it)) }
        put("is_active", v.active); put("created_at", v.createdAt); put("photo_r2_key", v.photoKey)
    }

    fun adminList(active: Boolean?, source: String?, limit: Int, offset: Int): Reply {
        val all = vetados.values.filter { !it.deleted && (active == null || it.active == active) && (source == null || it.req.str("source") == source) }
            .sortedBy { it.createdAt }
        return Reply(200, buildJsonObject { put("items", JsonArray(all.drop(offset).take(limit).map(::caseItem))); put("total", all.size) })
    }

    fun adminGet(id: String) = Reply(200, caseItem(vetados[id]?.takeIf { !it.deleted } ?: throw HttpError(404, "not_found", "Unknown vetado")))

    /** Returns the vetado whose state changed; the caller pushes add/remove on the stream. */
    fun adminSetActive(id: String, active: Boolean?, delete: Boolean): Vetado = synchronized(this) {
        val v = vetados[id]?.takeIf { !it.deleted } ?: throw HttpError(404, "not_found", "Unknown vetado")
        if (delete) v.deleted = true else v.active = active ?: throw HttpError(400, "bad_request", "missing is_active")
        v.seq = changeSeq.incrementAndGet()
        v
    }

    fun isLive(v: Vetado) = live(v)

    /** Stream item: the plain embedding (the app's stream parser decodes it without a key). */
    fun streamItem(v: Vetado) = buildJsonObject {
        put("veto_id", v.id); put("name", v.req.str("name")); put("source", v.req.str("source")); put("priority", v.req.int("priority"))
        put("embedding", b64(v.embedding)); put("lat", v.req.num("last_known_lat")); put("lon", v.req.num("last_known_lon"))
        put("expires_at", v.req.lng("expires_at"))
    }

    fun liveVetados() = vetados.values.filter(::live).sortedBy { it.seq }

    /** Live vetados changed after the sync token `since`; the token is the relay's change counter. */
    fun listVetados(s: Session, since: String?, limit: Int): Reply {
        val all = liveVetados().filter { it.seq > (since?.toLongOrNull() ?: 0L) }
        val page = all.take(limit)
        val hasMore = all.size > page.size
        return Reply(200, buildJsonObject {
            put("items", JsonArray(page.map { v ->
                buildJsonObject {
                    put("veto_id", v.id); put("source", v.req.str("source")); put("priority", v.req.int("priority"))
                    put("embedding", b64(sealedEmbedding(v, s.device.tenant))); put("embedding_iv", b64(v.iv))
                    put("created_at", v.createdAt); put("expires_at", v.req.lng("expires_at"))
                    put("name", v.req.str("name")); put("age", v.req.int("age")); put("description", v.req.str("description"))
                    put("last_known_lat", v.req.num("last_known_lat")); put("last_known_lon", v.req.num("last_known_lon"))
                    put("last_seen_at", v.req.lng("last_seen_at")); put("last_seen_address", v.req.str("last_seen_address"))
                    put("photo_r2_key", v.photoKey); put("photo_iv", b64(v.iv)); put("photo_sha256", v.photoSha)
                    put("metadata", buildJsonObject { put("name", v.req.str("name")); put("last_seen_location", v.req.str("last_seen_address")) })
                }
            }))
            put("sync_token", (if (hasMore) page.last().seq else changeSeq.get()).toString())
            put("embedding_version", 3); put("has_more", hasMore)
        })
    }

    fun syncCheck(body: JsonObject): Reply {
        val last = body.str("last_sync_token")?.toLongOrNull() ?: 0L
        val count = vetados.values.count { it.seq > last }
        return Reply(200, buildJsonObject { put("has_changes", count > 0); put("new_sync_token", changeSeq.get().toString()); put("count", count) })
    }

    fun blob(s: Session, photoKey: String): ByteArray =
        vetados.values.firstOrNull { it.photoKey == photoKey && !it.deleted }?.let { sealedEmbedding(it, s.device.tenant) }
            ?: throw HttpError(404, "not_found", "Unknown blob")

    // ── Legal, versions, crash reports ──────────────────────────────────────

    private val legal = config["legal"]!!.jsonObject

    fun legalDocuments() = Reply(200, buildJsonObject {
        listOf("terms", "privacy").forEach { kind ->
            val d = legal[kind]!!.jsonObject
            put(kind, buildJsonObject {
                put("version", d.str("version")); put("effective_date", d.lng("effective_date")); put("url", d.str("url"))
                put("content_hash", hex(sha256(d.str("content")!!.toByteArray())))
            })
        }
    })

    /** Both documents must be accepted; a version given must be the current one. Recorded per device. */
    fun acceptLegal(deviceId: String?, body: JsonObject): Reply {
        if (body.bool("terms_accepted") != true || body.bool("privacy_accepted") != true)
            throw HttpError(400, "not_accepted", "Terms and privacy must both be accepted")
        for (kind in listOf("terms", "privacy")) {
            val given = body.str("${kind}_version") ?: continue
            if (given != legal[kind]!!.jsonObject.str("version")) throw HttpError(409, "version_mismatch", "$kind version $given is not current")
        }
        val at = now()
        legalAcceptances += buildJsonObject {
            put("device_id", deviceId); put("terms_version", legal["terms"]!!.jsonObject.str("version"))
            put("privacy_version", legal["privacy"]!!.jsonObject.str("version")); put("accepted_at", at)
        }
        return Reply(200, buildJsonObject { put("success", true); put("accepted_at", at) })
    }

    fun checkUpdate(pkg: String, current: Int): Reply {
        val app = config["app"]!!.jsonObject
        if (pkg != app.str("package")) throw HttpError(404, "not_found", "Unknown package $pkg")
        val latest = app.int("latest_version_code")!!
        return Reply(200, buildJsonObject {
            put("update_available", current < latest); put("mandatory", current < (app.int("min_supported_version_code") ?: 0))
            put("latest_version_name", app.str("latest_version_name")); put("latest_version_code", latest)
            put("update_message", app.str("update_message")); put("release_notes", app.str("release_notes"))
        })
    }

    fun storeCrashReport(body: JsonObject): Reply {
        val id = body.str("id") ?: id("crash")
        crashReports.putIfAbsent(id, body)
        return Reply(201, buildJsonObject { put("id", id); put("stored", true) })
    }

    // ── Store catalogue ─────────────────────────────────────────────────────

    private val catalog = config["catalog"]!!.jsonArray.map { it.jsonObject }

    private fun productJson(p: JsonObject, tier: String) = buildJsonObject {
        listOf("id", "sku", "name", "description", "created_at").forEach { put(it, p.str(it)) }
        p["category"]?.let { put("category", it) }
        p["prices"]!!.jsonObject.int(tier)?.let { cents -> put("pricing", buildJsonObject { put("tier", tier.lowercase()); put("price_cents", cents) }) }
        put("images", JsonArray(emptyList())); put("in_stock", p.bool("in_stock") ?: true)
    }

    fun catalog(tier: String, limit: Int, page: Int): Reply {
        val t = tier.uppercase()
        val pages = maxOf(1, (catalog.size + limit - 1) / limit)
        return Reply(200, buildJsonObject {
            put("products", JsonArray(catalog.drop((page - 1) * limit).take(limit).map { productJson(it, t) }))
            put("tier", t)
            put("pagination", buildJsonObject { put("page", page); put("limit", limit); put("total", catalog.size); put("pages", pages) })
        })
    }

    fun product(id: String, tier: String) =
        Reply(200, productJson(catalog.firstOrNull { it.str("id") == id } ?: throw HttpError(404, "not_found", "Unknown product"), tier.uppercase()))

    // ── Billing stand-in: every checkout it creates stays pending ──────────

    private fun checkout(s: Session, tier: String, cycle: String, amount: Int): Reply {
        val p = Payment(id("pref"), s.device.id, tier, cycle, amount, now())
        payments += p
        paymentStatus[p.id] = "pending"
        val url = "https://relay.example/checkout/${p.id}?status=pending"
        return Reply(201, buildJsonObject {
            put("preference_id", p.id); put("init_point", url); put("sandbox_init_point", "$url&sandbox=1")
            put("amount", amount)
        })
    }

    fun createPreference(s: Session, body: JsonObject): Reply {
        val tier = body.need("tier").content.uppercase()
        val cycle = body.str("billing_cycle") ?: "monthly"
        val amount = config["plans"]!!.jsonObject[tier]?.jsonObject?.int(cycle) ?: throw HttpError(400, "unknown_plan", "No plan $tier/$cycle")
        return checkout(s, tier, cycle, amount)
    }

    fun packPurchase(s: Session, tierHeader: String?, body: JsonObject): Reply {
        val product = catalog.firstOrNull { it.str("id") == body.need("product_id").content } ?: throw HttpError(404, "not_found", "Unknown product")
        val prices = product["prices"]!!.jsonObject
        val unit = prices.int(tierHeader?.uppercase() ?: "") ?: prices.values.first().jsonPrimitive.intOrNull!!
        val quantity = body.int("quantity") ?: 1
        if (quantity < 1) throw HttpError(400, "bad_request", "quantity must be at least 1")
        return checkout(s, "PACK", "one_time", unit * quantity)
    }

    fun checkoutPage(id: String): String {
        val p = payments.firstOrNull { it.id == id } ?: throw HttpError(404, "not_found", "Unknown checkout")
        return "<html><body><h1>Checkout ${p.id}</h1><p>${p.amount / 100.0} ${config.str("currency")}</p><p>Estado: ${paymentStatus[p.id]}</p></body></html>"
    }
}
