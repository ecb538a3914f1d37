/*
 * Opens the Room databases that DatabaseModule provides, on the stored passphrase, and runs their
 * DAOs through inserts, updates, deletes and queries. This includes what happens to related rows
 * when a member is deleted and whether a Flow query emits again after a write. Before each test,
 * the static INSTANCE field of each database class is closed and cleared, so every provider call
 * in that test builds or reuses an instance created within it. The alef getter calls the provider
 * on each access instead of keeping one reference.
 */
package com.garneto.app.di

import android.content.Context
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.garneto.core.database.AlefDatabase
import com.garneto.core.database.CameraDatabase
import com.garneto.core.database.ProfileDatabase
import com.garneto.core.database.entity.AlertEntity
import com.garneto.core.database.entity.CameraEntity
import com.garneto.core.database.entity.CommunityAlert
import com.garneto.core.database.entity.Contrato
import com.garneto.core.database.entity.Conversation
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.core.database.entity.FaceCapture
import com.garneto.core.database.entity.FamilyMember
import com.garneto.core.database.entity.GeofenceEntity
import com.garneto.core.database.entity.Invoice
import com.garneto.core.database.entity.ItinerarySlot
import com.garneto.core.database.entity.Message
import com.garneto.core.database.entity.PaymentMethod
import com.garneto.core.database.entity.ProfileEntity
import com.garneto.core.database.entity.Reporte
import com.garneto.core.security.DatabaseKeyManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DatabaseModuleTest {
    /**
     * The Robolectric application context, in whose data directory the database files are created.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use goes through provideAlefDatabase and sees whatever instance it holds
     * at that moment.
     */
    private val alef get() = DatabaseModule.provideAlefDatabase(context)

    // The database singletons outlive a test in Robolectric's sandbox; each test starts without one.
    @Before fun dropSingletons() {
        // Each database class keeps its instance in a static INSTANCE field, read and written here
        // by reflection.
        for (c in listOf(AlefDatabase::class.java, CameraDatabase::class.java, ProfileDatabase::class.java)) {
            val f = c.getDeclaredField("INSTANCE").apply { isAccessible = true }
            (f.get(null) as RoomDatabase?)?.close()
            // The receiver is null because the field is static.
            f.set(null, null)
        }
    }

    @Test fun databasesOpenOnTheStoredPassphraseAndValidateTheirSchema() {
        val passphrase = DatabaseKeyManager.getOrCreatePassphrase(context)
        // The passphrase is 32 bytes.
        assertEquals(32, passphrase.size)
        // A second call returns the same bytes, so the passphrase is stored and not generated
        // again.
        assertArrayEquals(passphrase, DatabaseKeyManager.getOrCreatePassphrase(context))
        // A file that is not empty makes Room check every created table against onValidateSchema.
        for (name in listOf("alef_db", "alef_cameras", "alef_profiles")) {
            // Mode 0 is MODE_PRIVATE. The table is created with no rows.
            context.openOrCreateDatabase(name, 0, null).use { it.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)") }
        }
        for (db in listOf(alef, DatabaseModule.provideCameraDatabase(context), DatabaseModule.provideProfileDatabase(context))) {
            // Opening the writable database forces Room to open the file. A count of 1 shows Room
            // accepted the prepared file and wrote its identity row into the empty table.
            db.openHelper.writableDatabase.query("SELECT count(*) FROM room_master_table").use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        }
    }

    @Test fun familyCamerasDetectionsItineraryAndFaceCaptures() = runBlocking {
        val members = DatabaseModule.provideFamilyMemberDao(alef)
        val events = DatabaseModule.provideDetectionEventDao(alef)
        val slots = DatabaseModule.provideItineraryDao(alef)
        val captures = DatabaseModule.provideFaceCaptureDao(alef)
        val cameras = DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(context))
        val ana = FamilyMember("m1", "p1", null, "Ana", "CHILD", embedding = byteArrayOf(1, 2), createdAt = 1)
        members.insert(ana)
        // A second member under profile p2, so the profile queries below have one row to leave
        // out.
        members.insert(FamilyMember("m2", "p2", null, "Other", "ADULT", embedding = null, createdAt = 1))
        // update matches on the primary key m1 and replaces the name and lastSeenAt.
        members.update(ana.copy(name = "Ana M", lastSeenAt = 9))
        assertEquals(listOf("Ana M"), members.getByProfile("p1").map { it.name })
        // The embedding bytes come back unchanged.
        assertArrayEquals(byteArrayOf(1, 2), members.getById("m1")!!.embedding)
        assertEquals(9L, members.getById("m1")!!.lastSeenAt)

        // The arguments are positional. copy below changes only enabled and keeps the other
        // fields.
        val cam = CameraEntity("c1", "p1", "Door", "rtsp://127.0.0.1/s", null, null, "1080p", 15, false, null, true, "HIGH", true, 1, null)
        cameras.insert(cam)
        cameras.update(cam.copy(enabled = false))
        assertEquals(false, cameras.getById("c1")!!.enabled)
        assertEquals(1, cameras.countByProfile("p1"))

        // The event refers to member m1 and camera c1 and has a timestamp of 100.
        events.insert(DetectionEvent("e1", "m1", "c1", "p1", null, "/t.jpg", 0.9f, null, 100, null))
        events.setFlagged("e1", true)
        assertEquals(true, events.getById("e1")!!.flagged)
        // The one event, at 100, is later than 50, so the count is 1.
        assertEquals(1, events.countByCameraSince("c1", 50))

        slots.insertSlot(ItinerarySlot("s1", "m1", name = "School", icon = null, locationLabel = null, latitude = null, longitude = null,
            dayMask = 31, startHour = 8, startMinute = 0, endHour = 14, endMinute = 0, specificDate = null, expectedCameraIds = "c1",
            notes = null, createdAt = 1, updatedAt = 1))
        assertEquals(listOf("School"), slots.getSlotsByMember("m1").map { it.name })

        captures.insert(FaceCapture("f1", null, "p1", "CAMERA", "/f.jpg", byteArrayOf(3), null, 64, 64, 0.8f, 5, null, null))
        // Sets the capture's member to m1 and assignedAt to 7.
        captures.assignToMember("f1", "m1", 7)
        assertEquals(7L, captures.getByMember("m1").single().assignedAt)

        // Deleting a member removes its slots and keeps its detections without the member.
        members.delete(ana)
        assertEquals(emptyList<ItinerarySlot>(), slots.getSlotsByMember("m1"))
        assertNull(events.getById("e1")!!.memberId)
        // The member in p2 is unaffected by deleting m1.
        assertEquals(1, members.countByProfile("p2"))
    }

    @Test fun reportsConversationsAlertsGeofencesBillingAndProfiles() = runBlocking {
        // Report r1 below names contract k1, so the contract is inserted first.
        DatabaseModule.provideContratoDao(alef).insert(Contrato("k1", true, true, "h", acceptedAt = 1, profileId = "p1"))
        val reports = DatabaseModule.provideReporteDao(alef)
        reports.insert(Reporte("r1", "c1", "k1", 1.0, 2.0, true, "PERSON", "m", "f", "alert", null, 10))
        // Setting syncedAt to 20 takes the report out of getUnsynced.
        reports.markSynced("r1", 20)
        assertEquals(emptyList<Reporte>(), reports.getUnsynced())
        assertEquals(20L, reports.getById("r1")!!.syncedAt)

        val conversations = DatabaseModule.provideConversationDao(alef)
        conversations.insertConversation(Conversation("v1", "p1", "Family", "GROUP", createdAt = 1))
        conversations.insertMessage(Message("g1", "v1", "me", "hola", isFromMe = true, createdAt = 2))
        // Writes the message's content and time into the conversation row.
        conversations.updateLastMessage("v1", "hola", 2)
        assertEquals(1, conversations.observeByProfile("p1").first().single().unreadCount)
        assertEquals(listOf("hola"), conversations.observeMessages("v1").first().map { it.content })

        // Alert a1 below names event e1, so the event exists first. This time it has no member.
        DatabaseModule.provideDetectionEventDao(alef).insert(DetectionEvent("e1", null, "c1", "p1", null, "/t.jpg", 0.9f, null, 1, null))
        val alerts = DatabaseModule.provideAlertDao(alef)
        alerts.insertAll(listOf(AlertEntity("a1", "e1", "v", "RELAY", 1, "c1", 0.9f, null, null, 1, 1, "PENDING")))
        assertEquals(1, alerts.countByStatus("PENDING"))
        val community = DatabaseModule.provideCommunityAlertDao(alef)
        community.insertAll(listOf(CommunityAlert("ca1", "d", 1.0, 2.0, essentia = "THEFT", createdAt = 1, expiresAt = 100),
            CommunityAlert("ca2", "d", 1.0, 2.0, essentia = "THEFT", createdAt = 1, expiresAt = 10)))
        // With a cutoff of 50, ca2 (expiring at 10) is deleted and ca1 (expiring at 100) stays.
        community.deleteExpired(50)
        assertEquals(listOf("ca1"), community.observeActive(50).first().map { it.id })

        val geofences = DatabaseModule.provideGeofenceDao(alef)
        val home = GeofenceEntity("g1", "p1", "Home", "HOGAR", "CIRCLE", 1.0, 2.0, 100f, null, true, true, 0, 0, 0, 23, 59, true, false, false, 1, 1)
        geofences.insert(home)
        // The radius changes from 100 to 250 on the same id.
        geofences.update(home.copy(radiusMeters = 250f))
        assertEquals(250f, geofences.getById("g1")!!.radiusMeters)
        geofences.deleteById("g1")
        assertEquals(0, geofences.countByProfile("p1"))

        val invoices = DatabaseModule.provideInvoiceDao(alef)
        invoices.insert(Invoice("i1", "p1", "9.99", "USD", "PAID", "2026-11", 1))
        invoices.insert(Invoice("i2", "p1", "9.99", "USD", "PENDING", "2026-12", 2))
        // This delete takes an id string, unlike the entity-based delete used for payment methods.
        invoices.delete("i1")
        assertEquals(listOf("i2"), invoices.getByProfile("p1").map { it.id })
        val methods = DatabaseModule.providePaymentMethodDao(alef)
        val card = PaymentMethod("pm1", "p1", "CARD", "0042", "visa", true, 1, expMonth = 12, expYear = 30)
        methods.insert(card)
        methods.insert(PaymentMethod("pm2", "p1", "BANK", null, null, false, 2))
        // pm1 was the default. Afterwards every method of p1 reports isDefault false.
        methods.clearDefaults("p1")
        assertEquals(listOf(false, false), methods.observeByProfile("p1").first().map { it.isDefault })
        methods.delete(card)
        assertEquals(listOf("pm2"), methods.observeByProfile("p1").first().map { it.id })

        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        // Builds profiles that differ only in id and name.
        fun profile(id: String) = ProfileEntity(id, "Casa $id", "FAMILY", "free", null, 1.0, 2.0, 500, "HIGH", null, null, null,
            "22:00", "07:00", false, true, false, false, false, true, "HIGH", 1, null, false)
        profiles.insert(profile("p1"))
        profiles.insert(profile("p2"))
        // Makes p2 the active profile, and getActive then returns it.
        profiles.switchActive("p2")
        assertEquals("p2", profiles.getActive()!!.id)
    }

    @Test fun flowQueryEmitsAgainAfterAWrite() = runBlocking {
        val members = DatabaseModule.provideFamilyMemberDao(alef)
        // An unlimited channel means send never suspends the collector.
        val names = Channel<List<String>>(Channel.UNLIMITED)
        // The collector is a child of runBlocking and keeps it alive until cancelled.
        val job = launch { members.observeByProfile("p1").collect { list -> names.send(list.map { it.name }) } }
        // A missing emission fails after 10 seconds instead of hanging the run.
        withTimeout(10_000) {
            // The first emission is the query's current result, an empty list.
            assertEquals(emptyList<String>(), names.receive())
            members.insert(FamilyMember("m1", "p1", "d1", "Ana", "CHILD", embedding = null, createdAt = 1))
            // The insert makes the query emit again with the new member.
            assertEquals(listOf("Ana"), names.receive())
        }
        // Without this cancel, runBlocking would wait on the endless collect and never return.
        job.cancel()
    }
}
