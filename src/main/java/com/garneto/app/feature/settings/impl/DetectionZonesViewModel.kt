/*
 * Keeps the detection zones of the active profile and saves edits back to the database. The
 * `zones` flow follows the active profile, turns each stored row into a `DetectionZone`, and falls
 * back to an empty list when no profile is active. `saveZones` replaces every stored row for that
 * profile with the given list and then sends the same list, with its final ids, to the engine. The
 * two mapping helpers use the same keys for polygon vertices, so what one writes the other can
 * read back.
 */
package com.garneto.app.feature.settings.impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garneto.core.database.dao.GeofenceDao
import com.garneto.core.database.dao.ProfileDao
import com.garneto.core.database.entity.GeofenceEntity
import com.garneto.core.ipc.IpcEventBus
import com.garneto.core.model.DetectionZone
import com.garneto.core.model.LatLng
import com.garneto.core.model.ZoneCategory
import com.garneto.core.model.ZoneSchedule
import com.garneto.core.model.ZoneShape
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

/**
 * Manages DetectionZones for GarneTo Settings.
 *
 * Zones are persisted to Room (GeofenceEntity) so they survive app restarts.
 * On every [saveZones] call the full list is also pushed to the C++ engine
 * via the "set_geofences" UI command.
 *
 * Android-friendly organization:
 *  - stateIn(WhileSubscribed) so the Room flow is not active when not observed.
 *  - Flow from Room → UI updates automatically when DB changes (push model).
 */
@HiltViewModel
class DetectionZonesViewModel @Inject constructor(
    private val geofenceDao: GeofenceDao,
    private val profileDao: ProfileDao,
) : ViewModel() {

    /** Hot state derived from the active profile's geofences in Room. */
    val zones: StateFlow<List<DetectionZone>> = profileDao.getActiveFlow()
        .map { it?.id }
        .flatMapLatest { profileId ->
            if (profileId == null) flowOf(emptyList())
            else geofenceDao.getByProfile(profileId)
        }
        .map { list -> list.map { entity -> entityToZone(entity) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    // ── Mapping helpers ───────────────────────────────────────────────────────

    private fun entityToZone(e: GeofenceEntity): DetectionZone {
        // When always-on is set, the stored day mask and hours are ignored and every day from
        // 00:00 to 23:59 is used. Otherwise each day is read from one bit of the mask, and `and`
        // binds tighter than `!=`. For example, a mask of 3 (0b0000011) gives sunday and monday
        // true and the other five days false.
        val schedule = if (e.scheduleAlwaysOn) {
            ZoneSchedule(
                alwaysOn  = true,
                monday    = true,
                tuesday   = true,
                wednesday = true,
                thursday  = true,
                friday    = true,
                saturday  = true,
                sunday    = true,
                startHour = 0,
                startMinute = 0,
                endHour   = 23,
                endMinute = 59,
            )
        } else {
            // Bit 0 = domingo, bits 1..6 = lunes..sábado
            ZoneSchedule(
                monday    = e.scheduleDayMask and 0b0000010 != 0,
                tuesday   = e.scheduleDayMask and 0b0000100 != 0,
                wednesday = e.scheduleDayMask and 0b0001000 != 0,
                thursday  = e.scheduleDayMask and 0b0010000 != 0,
                friday    = e.scheduleDayMask and 0b0100000 != 0,
                saturday  = e.scheduleDayMask and 0b1000000 != 0,
                sunday    = e.scheduleDayMask and 0b0000001 != 0,
                alwaysOn  = false,
                startHour = e.scheduleStartHour,
                startMinute = e.scheduleStartMinute,
                endHour   = e.scheduleEndHour,
                endMinute = e.scheduleEndMinute,
            )
        }

        // Parse optional polygon vertices from JSON string
        val parsedPolygon = e.polygonVertices?.let { json ->
            try {
                // Malformed JSON, a non-object element or a missing key throws here, and the whole
                // polygon then becomes null. No partial vertex list is kept.
                val arr = JSONArray(JSONTokener(json))
                (0 until arr.length()).map { i ->
                    val obj = arr.getJSONObject(i)
                    // The keys "lat" and "lng" must match the ones `zoneToEntity` writes.
                    LatLng(obj.getDouble("lat"), obj.getDouble("lng"))
                }
            } catch (ex: Exception) {
                // The error is swallowed, so the zone still loads, just without polygon vertices.
                null
            }
        }

        // Stored category and shape are plain enum names. A name with no matching constant falls
        // back to OTRO or CIRCLE instead of failing the whole list.
        return DetectionZone(
            id = e.id,
            profileId = e.profileId,
            name = e.name,
            category = try { ZoneCategory.valueOf(e.category) } catch (ex: Exception) { ZoneCategory.OTRO },
            shape = try { ZoneShape.valueOf(e.shape) } catch (ex: Exception) { ZoneShape.CIRCLE },
            latitude = e.latitude,
            longitude = e.longitude,
            radiusMeters = e.radiusMeters,
            polygonVertices = parsedPolygon,
            enabled = e.enabled,
            schedule = schedule,
            notifyFamily = e.notifyFamily,
            notifyCommunity = e.notifyCommunity,
            notifyAmber = e.notifyAmber,
            createdAt = e.createdAt,
            updatedAt = e.updatedAt,
        )
    }

    /**
     * An empty id gets a fresh random UUID, and `updatedAt` is set to the current time while
     * `createdAt` is passed through unchanged. A null schedule is stored as always-on with mask 0
     * and 00:00–23:59. Because `entityToZone` ignores the mask when always-on is set, such a zone
     * reads back as an all-day, every-day schedule.
     */
    private fun zoneToEntity(zone: DetectionZone, profileId: String): GeofenceEntity {
        // A null vertex list is stored as a null column. Otherwise the vertices become an array of
        // {"lat","lng"} objects in list order.
        val polygonJson = zone.polygonVertices?.let { vertices ->
            JSONArray().apply {
                vertices.forEach { v ->
                    put(JSONObject().apply {
                        put("lat", v.latitude)
                        put("lng", v.longitude)
                    })
                }
            }.toString()
        }

        // The `profileId` argument is used rather than `zone.profileId`, so a saved zone always
        // belongs to the profile being saved.
        return GeofenceEntity(
            id = zone.id.ifEmpty { UUID.randomUUID().toString() },
            profileId = profileId,
            name = zone.name,
            category = zone.category.name,
            shape = zone.shape.name,
            latitude = zone.latitude,
            longitude = zone.longitude,
            radiusMeters = zone.radiusMeters,
            polygonVertices = polygonJson,
            enabled = zone.enabled,
            scheduleAlwaysOn = zone.schedule?.alwaysOn ?: true,
            scheduleDayMask = zone.schedule?.toDayMask() ?: 0,
            scheduleStartHour = zone.schedule?.startHour ?: 0,
            scheduleStartMinute = zone.schedule?.startMinute ?: 0,
            scheduleEndHour = zone.schedule?.endHour ?: 23,
            scheduleEndMinute = zone.schedule?.endMinute ?: 59,
            notifyFamily = zone.notifyFamily,
            notifyCommunity = zone.notifyCommunity,
            notifyAmber = zone.notifyAmber,
            createdAt = zone.createdAt,
            updatedAt = System.currentTimeMillis(),
        )
    }

    // ── Persistence (Room) ────────────────────────────────────────────────────

    fun saveZones(zones: List<DetectionZone>) {
        // NonCancellable: the screen pops right after this call, which clears the view model and
        // would cancel the save in viewModelScope.
        viewModelScope.launch(NonCancellable) {
            // `first()` takes the current active profile once instead of following it. If no
            // profile is active, or its id is null, nothing is deleted, written or synced.
            val profile = profileDao.getActiveFlow().first() ?: return@launch
            // The id is checked as well as the profile, so a profile with no id is treated the
            // same as having no active profile.
            val profileId = profile.id ?: return@launch
            // Replace all zones of the profile: delete, then insert
            geofenceDao.deleteAllByProfile(profileId)
            // New UUIDs are created here. `entities` keeps the same order as `zones`, which the
            // index lookup in the sync call depends on.
            val entities = zones.map { zone -> zoneToEntity(zone, profileId) }
            // Rows for the profile that are missing from the new list are gone after the delete
            // above. The engine sync runs only after this insert returns, with each zone's id
            // replaced by the one just stored. This way a new zone with an empty id reaches the
            // engine under the same UUID as in the database.
            geofenceDao.insertAll(entities)

            // Sync con el engine C++ vía IPC
            syncZonesToCpp(zones.mapIndexed { i, zone -> zone.copy(id = entities[i].id) })
        }
    }

    // ── Sync to C++ Engine ────────────────────────────────────────────────────

    /**
     * Envía el snapshot actualizado de zonas al C++ Engine vía UiCommand.
     *
     * Protocolo: ["set_geofences", "<GeofenceSnapshot JSON>"]
     */
    private suspend fun syncZonesToCpp(zones: List<DetectionZone>) {
        // The snapshot is one JSON object with a count and a zones array. Each zone carries its
        // center, radius, flags and schedule. Shape and polygon vertices are not included.
        val snapshot = JSONObject().apply {
            // The count always equals the length of the zones array below.
            put("count", zones.size)
            // Array order follows the order of the list that was passed in.
            put("zones", JSONArray().apply {
                zones.forEach { z ->
                    put(JSONObject().apply {
                        put("id", z.id)
                        put("name", z.name)
                        put("category", z.category.name)
                        put("lat", z.latitude)
                        put("lng", z.longitude)
                        put("radius_m", z.radiusMeters)
                        put("enabled", z.enabled)
                        // A zone without a schedule is sent as always-on, matching what
                        // `zoneToEntity` stores for it.
                        put("always_on", z.schedule?.alwaysOn ?: true)
                        put("notify_family", z.notifyFamily)
                        put("notify_community", z.notifyCommunity)
                        put("notify_amber", z.notifyAmber)
                        // Bitmask de días (sin horario = todos los días)
                        put("day_mask", z.schedule?.toDayMask() ?: 0b1111111)
                        // The hour and minute defaults for a null schedule give 00:00 to 23:59,
                        // the same window `zoneToEntity` stores.
                        put("start_hour", z.schedule?.startHour ?: 0)
                        put("start_minute", z.schedule?.startMinute ?: 0)
                        put("end_hour", z.schedule?.endHour ?: 23)
                        put("end_minute", z.schedule?.endMinute ?: 59)
                    })
                }
            })
        }.toString()

        // The whole snapshot is sent as a single string argument in the list that goes with the
        // command name.
        IpcEventBus.sendUiCmd("set_geofences", listOf(snapshot))
    }
}
