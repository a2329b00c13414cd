/*
 * Stand-in for the camera cloud, a server that commands the customers' cameras: the video host's calls
 * (https://refresh.provider.example/api/video/: camera info and player data), the camera calls of the company's API
 * (https://lk2.service.example/api/video/: mode, name, Wi-Fi, events, snapshot, push, tariff, archive calendar and
 * timeline) and the camera SDK's own hosts (https://api.zentarix.com: cameras, their config and archive timeline;
 * https://openapi-alpha-eu01.zentarix.com: archive export and exported records). It is not the real server: it keeps
 * each camera of the stand-in's facilities in memory (name, mode, Wi-Fi, events, config, exports), answers in the
 * shapes the app's DTOs and the SDK's models read, and changes a camera as the calls ask. A camera on the archive
 * tariff has recorded since ARCHIVE_DAYS days ago; player data gives out an SDK token that the SDK hosts then require.
 * It plays and records nothing: snapshots are a plain picture. Backend.answer hands it each call first.
 */
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.UUID
import javax.imageio.ImageIO

class CameraCloud(private val backend: Backend) {

    class Camera(val id: Int, val facility: Backend.Facility, val tariff: Int) {
        var name = "Camera $id"
        var mode = "on"
        var pushEnabled = false
        var wifi = mapOf("ssid" to "Home", "signal" to "-48", "protection" to "WPA2")
        val events = mutableListOf<Map<String, Any?>>()
        val zentarixId = "srv-${facility.rid}:$id"
        /** The camera's settings as the SDK reads them: value, range, type and sync state per key. */
        val config = linkedMapOf(
            "image/upside_down" to entry(false),
            "microphone/enabled" to entry(true),
            "motion_detector/enabled" to entry(true),
            "motion_detector/0/sensitivity" to entry(5.0, listOf(1.0, 10.0, 1.0)),
            "motion_detector/0/zones" to entry("1".repeat(16), listOf(4.0, 4.0), "zones"),
            "sound_detection/enabled" to entry(false),
            "sound_detection/sensitivity" to entry(3.0, listOf(1.0, 5.0)),
            "night_vision/mode" to entry("auto", listOf("auto", "on", "off")),
        )
        /** Recording since (ms), or null on a live-only tariff. */
        val archiveFrom: Long? = if (tariff == 1) dayStart(LocalDate.now().minusDays(ARCHIVE_DAYS)) else null
        val online get() = mode == "on"
    }

    val cameras = LinkedHashMap<Int, Camera>()
    /** SDK tokens given out with player data, each to the e-mail of its account. */
    val sdkTokens = LinkedHashMap<String, String>()
    val exports = LinkedHashMap<String, MutableMap<String, Any?>>()
    private var nextId = 1

    /** The camera [id] of a facility that [account] holds, made the first time it is asked for. */
    private fun camera(id: Int?, account: Backend.Account?): Camera? {
        val facility = backend.facilities.values.firstOrNull { it.cameras.contains(id) } ?: return null
        if (account == null || !account.facilities.contains(facility.rid)) return null
        return cameras.getOrPut(id!!) {
            Camera(id, facility, if (facility.cameras.first() == id) 1 else 2).apply {
                events += event("Motion detected", 1)
                events += event("Sound detected", 2)
            }
        }
    }

    private fun event(type: String, hoursAgo: Long) = mapOf("id" to nextId++, "event_type" to type,
        "dt" to LocalDateTime.now().minusHours(hoursAgo).withNano(0).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))

    fun answer(host: String, call: Backend.Call, path: List<String>): Backend.Reply? = when {
        host.startsWith("refresh.") && path.take(2) == listOf("api", "video") -> videoHost(call, path.drop(2))
        host.startsWith("lk2.") && path.take(2) == listOf("api", "video") -> api(call, path.drop(2))
        host == "api.zentarix.com" -> sdkApi(call, path, call.query["access_token"])
        host.startsWith("openapi-alpha") -> exportApi(call, path, call.token?.removePrefix("Bearer "))
        else -> null
    }

    private fun ok(body: Any?) = Backend.Reply(200, body)
    private fun failed(code: String, status: Int = 400) =
        Backend.Reply(status, mapOf("success" to false, "code" to code, "result" to null))
    private fun done(result: Any? = null) = ok(mapOf("success" to true, "result" to result))

    private fun videoHost(call: Backend.Call, p: List<String>): Backend.Reply? {
        call.account ?: return Backend.Reply(401, mapOf("detail" to "Invalid token."))
        val camera = camera(call.json.get("camera_pk")?.asInt, call.account) ?: return failed("NOT_FOUND", 404)
        return when (p) {
            listOf("camera") -> done(info(camera))
            listOf("player-data") -> {
                val token = UUID.randomUUID().toString()
                sdkTokens[token] = call.account.email
                done(mapOf("camera_id" to camera.zentarixId, "name" to camera.name, "access_token" to token,
                    "image_width" to 1280, "image_height" to 720, "auth" to mapOf("api_host" to "https://api.zentarix.com",
                        "access_token" to token, "expires_in" to 86400, "token_type" to "bearer", "client_type" to "android",
                        "client_version" to "1.0.2", "device_instance_id" to "stand-in", "scope" to "all",
                        "owner_type" to "user", "owner_id" to "${call.account.pk}", "refresh_token" to UUID.randomUUID().toString())))
            }
            else -> null
        }
    }

    private fun info(c: Camera) = mapOf("id" to c.id, "name" to c.name, "obj_id" to c.facility.rid,
        "obj__name" to c.facility.name, "obj__uniq_number" to c.facility.uniqNumber, "online" to c.online,
        "connected" to true, "mode" to c.mode, "network_type" to "wifi", "wifi" to c.wifi,
        "camera_model__name" to "Cloud camera", "tariff_id" to c.tariff, "tariff__name" to TARIFFS[c.tariff]?.get(0),
        "rotation" to (c.config["image/upside_down"]!!["value"] == true), "push_notification_enabled" to c.pushEnabled,
        "snapshot" to snapshot(c))

    private fun api(call: Backend.Call, p: List<String>): Backend.Reply? {
        call.account ?: return Backend.Reply(401, mapOf("detail" to "Invalid token."))
        if (call.method == "GET" && p.firstOrNull() == "tariff-description") {
            val tariff = TARIFFS[p.getOrNull(1)?.toIntOrNull()] ?: return failed("NOT_FOUND", 404)
            return done(mapOf("id" to p[1].toInt(), "name" to tariff[0], "desc" to tariff[1], "nav_id" to tariff[2]))
        }
        // The facility's list of cameras is Backend's.
        if (p.size != 1 || call.method != "POST" || p[0] == "cameras") return null
        val camera = camera(call.json.get("camera_pk")?.asInt, call.account) ?: return failed("NOT_FOUND", 404)
        return when (p[0]) {
            "camera-change-mode" -> call.str("mode").takeIf { it == "on" || it == "off" }
                ?.let { camera.mode = it; done() } ?: failed("INVALID_MODE")
            "camera-rename" -> call.str("name")?.trim()?.takeIf { it.isNotEmpty() }
                ?.let { camera.name = it; done() } ?: failed("INVALID_NAME")
            "find-available-wifi-networks" -> done(NETWORKS)
            "camera-change-wifi" -> {
                val network = NETWORKS.firstOrNull { it["ssid"] == call.str("ssid") } ?: return failed("NO_NETWORK")
                // A protected network takes a WPA pass phrase of 8 characters or more.
                if (network["protection"] != "NONE" && call.str("password").orEmpty().length < 8) return ok(mapOf("success" to false))
                camera.wifi = network
                done()
            }
            "camera-events" -> done(camera.events)
            "hide-event" -> if (camera.events.removeIf { it["id"] == call.json.get("event_pk")?.asInt }) done()
                else failed("NOT_FOUND", 404)
            "camera-snapshot" -> if (camera.online) done(snapshot(camera)) else failed("CAMERA_OFFLINE")
            "push-enable" -> { camera.pushEnabled = call.bool("enable") == true; done("ok") }
            "archive-calendar" -> {
                val month = YearMonth.of(call.json.get("year").asInt, call.json.get("month").asInt)
                // One count a day, then the month's total.
                val days = (1..month.lengthOfMonth()).map { recordsOn(camera, month.atDay(it)).size }
                done(days + days.sum())
            }
            "timeline" -> done(recordsOn(camera, runCatching { LocalDate.parse(call.str("day")) }.getOrNull()
                ?: return failed("INVALID_DAY")).map { (from, to) ->
                mapOf("type" to 1, "start_time" to from, "duration" to (to - from))
            })
            else -> null
        }
    }

    /** The recorded span of [day], as (start, end) in ms. */
    private fun recordsOn(camera: Camera, day: LocalDate): List<Pair<Long, Long>> {
        val from = maxOf(camera.archiveFrom ?: return emptyList(), dayStart(day))
        val to = minOf(System.currentTimeMillis(), dayStart(day.plusDays(1)))
        return if (from < to) listOf(from to to) else emptyList()
    }

    /** The SDK's own API: every call carries a token that player data gave out. */
    private fun sdkApi(call: Backend.Call, p: List<String>, token: String?): Backend.Reply? {
        val account = backend.accounts[sdkTokens[token]] ?: return failed("UNAUTHORIZED", 401)
        val op = call.query["op"]
        if (p == listOf("cameras") && op == "FIND") {
            return ok(account.facilities.flatMap { backend.facilities[it]?.cameras.orEmpty() }.mapNotNull { camera(it, account) }
                .map { sdkCamera(it) })
        }
        if (p.firstOrNull() != "cameras") return null
        val camera = camera(p.getOrNull(1)?.substringAfterLast(':')?.toIntOrNull(), account) ?: return failed("NOT_FOUND", 404)
        return when {
            p.size == 2 && op == "GET" -> {
                // The camera has taken the settings sent to it since the last look.
                camera.config.values.forEach { it["state"] = "OK" }
                ok(sdkCamera(camera))
            }
            p.getOrNull(2) == "config" && op == "UPDATE" -> {
                val patch = call.json.getAsJsonObject("patch")?.entrySet() ?: return failed("INVALID_ARGUMENT")
                val values = patch.associate { (key, value) ->
                    key to (if (value.asJsonPrimitive.isBoolean) value.asBoolean
                    else if (value.asJsonPrimitive.isNumber) value.asDouble else value.asString)
                }
                if (values.any { (key, value) -> !fits(camera.config[key], value) }) return failed("INVALID_ARGUMENT")
                values.forEach { (key, value) -> camera.config[key]!!.putAll(mapOf("value" to value, "state" to "SYNCING")) }
                ok(mapOf("state" to "OK", "config" to camera.config.filterKeys { it in values }))
            }
            p.getOrNull(2) == "archive_timeline" && op == "GET" -> {
                val from = call.json.get("start_time").asLong * 1000
                val to = call.json.get("end_time").asLong * 1000
                ok(mapOf("timeline" to generateSequence(LocalDate.now().minusDays(ARCHIVE_DAYS + 1)) { it.plusDays(1) }
                    .takeWhile { !it.isAfter(LocalDate.now()) }.flatMap { recordsOn(camera, it) }
                    .map { (start, end) -> maxOf(start, from) to minOf(end, to) }.filter { (start, end) -> start < end }
                    .map { (start, end) -> mapOf("start_time" to start, "duration" to end - start, "playback_allowed" to true, "type" to 2) }
                    .toList()))
            }
            else -> null
        }
    }

    /** Whether [value] is one that the setting [entry] takes: of its kind, and inside its range. */
    private fun fits(entry: Map<String, Any?>?, value: Any): Boolean {
        val current = entry?.get("value") ?: return false
        val range = entry["range"] as List<*>?
        return when {
            current is Boolean -> value is Boolean
            entry["type"] == "zones" -> value is String && value.length == 16 && value.all { it == '0' || it == '1' }
            current is String -> value in range.orEmpty()
            else -> value is Double && value >= range!![0] as Double && value <= range[1] as Double
        }
    }

    private fun sdkCamera(c: Camera) = mapOf("id" to c.zentarixId, "name" to c.name, "server" to c.zentarixId.substringBefore(':'),
        "online" to c.online, "connected" to true, "mode" to c.mode, "plan" to TARIFFS[c.tariff]?.get(0),
        "upside_down" to c.config["image/upside_down"]!!["value"], "rotation" to 0, "turned_off_until" to 0,
        "features" to listOf("motion_detector", "sound_detector"), "permissions" to listOf("view", "configure"),
        "timezone" to ZoneId.systemDefault().id, "width" to 1280, "height" to 720, "config" to c.config)

    /** Archive export: the Authorization header carries a player data token. */
    private fun exportApi(call: Backend.Call, p: List<String>, token: String?): Backend.Reply? {
        val account = backend.accounts[sdkTokens[token]] ?: return failed("UNAUTHORIZED", 401)
        val op = call.query["op"]
        return when {
            p.size == 3 && p[0] == "cameras" && p[2] == "archive" && op == "EXPORT" -> {
                val camera = camera(p[1].substringAfterLast(':').toIntOrNull(), account) ?: return failed("NOT_FOUND", 404)
                val from = call.json.get("start_time").asLong * 1000
                val to = call.json.get("end_time").asLong * 1000
                // Only a span inside the camera's archive can be exported.
                if (from >= to || camera.archiveFrom?.let { from < it } != false || to > System.currentTimeMillis()) {
                    return failed("NO_VIDEO_IN_INTERVAL")
                }
                val id = "export-${nextId++}"
                exports[id] = mutableMapOf("id" to id, "status" to "in_queue", "camera" to camera.zentarixId,
                    "created_at" to LocalDateTime.now().withNano(0).toString(), "start_dt" to from, "end_dt" to to,
                    "file_size" to (to - from) / 8, "owner" to account.email,
                    "video_url" to "https://openapi-alpha-eu01.zentarix.com/exported_records/$id/video.mp4",
                    "preview_url" to "https://openapi-alpha-eu01.zentarix.com/exported_records/$id/preview.jpg")
                done(exports[id]!!.filterKeys { it != "owner" })
            }
            p.size == 2 && p[0] == "exported_records" && op == "GET" -> {
                val export = exports[p[1]]?.takeIf { it["owner"] == account.email } ?: return failed("NOT_FOUND", 404)
                // A queued export is cut by the next look.
                export["status"] = "ready"
                done(export.filterKeys { it != "owner" })
            }
            else -> null
        }
    }

    /** A still of the camera: a plain picture in the camera's own colour (dark while it is off). */
    private fun snapshot(c: Camera): String {
        val image = BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = if (c.online) Color.getHSBColor(c.id % 7 / 7f, 0.5f, 0.8f) else Color.DARK_GRAY
            fillRect(0, 0, 160, 90)
            dispose()
        }
        val bytes = ByteArrayOutputStream().also { ImageIO.write(image, "jpg", it) }.toByteArray()
        return "data:image/jpeg;base64," + Base64.getEncoder().encodeToString(bytes)
    }

    companion object {
        const val ARCHIVE_DAYS = 40L
        /** Name, description and kind (archive "ОВН-1", live only "ОВН-0") of each tariff. */
        val TARIFFS = mapOf(1 to listOf("Archive", "Live video and a 40-day cloud archive.", "\u041e\u0412\u041d-1"),
            2 to listOf("Live", "Live video only, with no archive.", "\u041e\u0412\u041d-0"))
        val NETWORKS = listOf(mapOf("ssid" to "Home", "signal" to "-48", "protection" to "WPA2"),
            mapOf("ssid" to "Home-5G", "signal" to "-60", "protection" to "WPA2"),
            mapOf("ssid" to "Cafe", "signal" to "-80", "protection" to "NONE"))

        fun entry(value: Any, range: List<Any>? = null, type: String? = null) =
            mutableMapOf("value" to value, "range" to range, "type" to type, "state" to "OK")

        fun dayStart(day: LocalDate) = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
