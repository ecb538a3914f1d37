/*
 * Checks that changing the timeline filter re-filters the events already loaded, without
 * reloading. Two detection events are stored for profile p1, one tied to a family member and one
 * with no member, and the view model is initialised for that profile before the filter is switched
 * twice.
 */
package com.garneto.feature.family.impl

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.DetectionEvent
import com.garneto.core.database.entity.FamilyMember
import com.garneto.testing.awaitMain
import com.garneto.testing.dropDatabaseSingletons
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TimelineViewModelTest {
    @Test fun aNewFilterAppliesToTheLoadedEventsAtOnce() {
        dropDatabaseSingletons()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alef = DatabaseModule.provideAlefDatabase(context)
        val members = DatabaseModule.provideFamilyMemberDao(alef)
        val events = DatabaseModule.provideDetectionEventDao(alef)
        runBlocking {
            members.insert(FamilyMember("m1", "p1", null, "Ana", "FAMILY", embedding = null, createdAt = 1))
            // The pairs give each event its id and member: "seen" belongs to m1, and "stranger"
            // has a null member.
            events.insertAll(listOf("seen" to "m1", "stranger" to null).map { (id, member) ->
                DetectionEvent(id, member, "3", "p1", null, "", 0.8f, null, 1_700_000_000_000, null)
            })
        }
        // The camera DAO comes from its own database; no camera rows are inserted for this test.
        val vm = TimelineViewModel(events, members, DatabaseModule.provideCameraDao(DatabaseModule.provideCameraDatabase(context)))
        vm.initialize("p1")
        awaitMain { vm.uiState.value.events.size == 2 }
        vm.setFilter(TimelineFilter.UNKNOWN)
        // UNKNOWN keeps only the event with no member attached, here "stranger".
        awaitMain { vm.uiState.value.events.map { it.event.eventId } == listOf("stranger") }
        vm.setFilter(TimelineFilter.ALL) // a wider filter brings back what the narrower one left out
        awaitMain { vm.uiState.value.events.size == 2 }
    }
}
