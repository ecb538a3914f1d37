/*
 * Drives the itinerary feature through its screens and view model, over databases reset before
 * each test. The @Before step stores an active profile with one member and builds the view model
 * with its generated Dagger factory. The tests then create, edit, toggle and delete a slot, create
 * and update a global rule, and check each change in the itinerary DAO. A last test calls the pure
 * helpers toDayNames and visibleSlots directly to check day bits and the TODAY, THIS_WEEK and ALL
 * views.
 */
package com.garneto.feature.itinerary.impl

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.FamilyMember
import com.garneto.feature.family.api.GlobalRuleAction
import com.garneto.feature.family.api.ItineraryEvent
import com.garneto.feature.family.api.ItinerarySlotData
import com.garneto.feature.family.api.ItineraryUiState
import com.garneto.feature.family.api.ItineraryViewMode
import com.garneto.feature.family.api.SlotType
import com.garneto.feature.family.api.toDayNames
import com.garneto.feature.itinerary.impl.screens.ItineraryGlobalRuleEditorScreen
import com.garneto.feature.itinerary.impl.screens.ItinerarySlotEditorScreen
import com.garneto.testing.ComposeActivityRule
import com.garneto.testing.activeProfile
import com.garneto.testing.awaitMain
import com.garneto.testing.dropDatabaseSingletons
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItineraryTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var vm: ItineraryViewModel
    private val itinerary get() = DatabaseModule.provideItineraryDao(DatabaseModule.provideAlefDatabase(context))

    // The view model as its Dagger factory builds it, over an active profile with one member.
    @Before fun viewModelOverAProfileWithOneMember() {
        dropDatabaseSingletons()
        val alef = DatabaseModule.provideAlefDatabase(context)
        val members = DatabaseModule.provideFamilyMemberDao(alef)
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        runBlocking {
            profiles.insert(activeProfile("p1"))
            members.insert(FamilyMember("m1", "p1", null, "Ana", "FAMILY", embedding = null, createdAt = 1))
        }
        // The generated factory's newInstance builds the view model with the given DAOs, bypassing
        // Hilt.
        vm = ItineraryViewModel_Factory.newInstance(DatabaseModule.provideItineraryDao(alef), members, profiles)
        // The tests wait for member m1 to load, because a new slot is saved for a member taken
        // from this state.
        awaitMain { vm.uiState.value.members.isNotEmpty() }
    }

    /**
     * Scrolls the first scrollable container until the button is composed, then clicks it; a
     * button below the visible area of the editor would not exist in the tree otherwise.
     */
    private fun save(label: String) {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
    }

    @Test fun slotIsCreatedEditedToggledAndDeletedFromTheScreens() {
        // The nav graph's routes: "new" opens the editor without a slot, null stands for the list.
        var route by mutableStateOf<String?>("new")
        compose.setContent {
            val r = route
            // The list screen's second callback receives a slot id and sets it as the route, so
            // tapping a card opens the editor for that slot.
            if (r == null) ItineraryScreen({}, { route = it }, {}, {}, vm)
            else ItinerarySlotEditorScreen(r.takeIf { it != "new" }, { route = null }, vm)
        }
        compose.onNodeWithText("Nombre").performTextInput("Escuela")
        // Tapping "L" sets bit 0 of the day mask, which the stored row later shows as dayMask 1.
        compose.onNodeWithText("L").performClick()
        save("Guardar")
        awaitMain { vm.uiState.value.slots.size == 1 }
        val id = vm.uiState.value.slots.single().slotId
        compose.onNodeWithText("Todas").performClick()
        // The card text shows the editor's default times, 07:00 to 08:00, followed by the day
        // letters built from the mask.
        compose.onNodeWithText("07:00 - 08:00 · L").assertExists()

        // Tapping the card sets the route to the slot's id, so the editor opens on the stored slot
        // and saving updates it rather than making a second one.
        compose.onNodeWithText("Escuela").performClick()
        compose.onNodeWithText("Nombre").performTextReplacement("Colegio")
        save("Guardar")
        awaitMain { vm.uiState.value.slots.singleOrNull()?.name == "Colegio" }
        val stored = runBlocking { itinerary.getSlotById(id)!! }
        // The edit keeps the member, the recurring type, the Monday-only mask and the enabled flag
        // as first saved.
        assertEquals(listOf("m1", "recurring", "1", "true"), listOf(stored.memberId, stored.type, "${stored.dayMask}", "${stored.enabled}"))

        // The card's switch lies past the right edge of Robolectric's narrow screen: act on it.
        compose.onNode(isToggleable()).performSemanticsAction(SemanticsActions.OnClick)
        // The toggle's result is checked in the database, since the list stops showing the slot
        // once it is disabled.
        awaitMain { runBlocking { itinerary.getSlotById(id)!!.enabled } == false }
        vm.onEvent(ItineraryEvent.DeleteSlot(id))  // what the card's delete button sends
        awaitMain { runBlocking { itinerary.getSlotById(id) } == null } // the list dropped the slot already when it was disabled
        compose.onNodeWithText("Sin horarios").assertExists()
    }

    @Test fun globalRuleEditorCreatesARuleAndSaveUpdatesItById() {
        var closed = false
        // The null first argument opens the editor for a new rule; the callback records that the
        // editor closed itself after saving.
        compose.setContent { ItineraryGlobalRuleEditorScreen(null, { closed = true }, vm) }
        compose.onNodeWithText("Nombre").performTextInput("Noche")
        save("Crear regla")
        awaitMain { vm.uiState.value.globalRules.size == 1 }
        val rule = vm.uiState.value.globalRules.single()
        assertEquals(true, closed)
        // An unchanged new rule gets the defaults: hours 7 to 22 and the SILENT action.
        assertEquals(listOf("Noche", "7", "22", "SILENT"), listOf(rule.name, "${rule.startHour}", "${rule.endHour}", "${rule.action}"))

        // The copy keeps ruleId, so saving it overwrites the stored rule; the single-rule check
        // that follows would fail if a second rule had been inserted.
        vm.saveGlobalRule(rule.copy(name = "Madrugada", action = GlobalRuleAction.ALERT_ONLY_EMERGENCY, appliesTo = listOf("m1")))
        awaitMain { vm.uiState.value.globalRules.single().name == "Madrugada" }
        val stored = runBlocking { itinerary.observeGlobalRulesByProfile("p1").first().single() }
        // The stored row holds the action in lower case and the member list as the plain string
        // "m1".
        assertEquals(listOf(rule.ruleId, "p1", "m1", "alert_only_emergency"), listOf(stored.ruleId, stored.profileId, stored.appliesTo, stored.action))
    }

    @Test fun dayBitsStartOnMondayForNamesAndTheTodayAndWeekViews() {
        assertEquals("L", 1.toDayNames())
        // 1, 16 and 64 are bits 0, 4 and 6, read from Monday, and map to the letters L, V and D.
        assertEquals("LVD", (1 or 16 or 64).toDayNames())
        val monday = Calendar.getInstance().apply { set(2026, Calendar.DECEMBER, 14, 10, 0) }
        // The base slot is recurring on Monday only (dayMask 1), 07:00 to 08:00, for member m1.
        val slot = ItinerarySlotData("s", "m1", "Ana", SlotType.RECURRING, "x", null, null, 1, 7, 0, 8, 0, null, emptyList(), false, 30, true)
        val sunday = slot.copy(slotId = "sun", dayMask = 64)
        val onceToday = slot.copy(slotId = "once", type = SlotType.ONE_TIME, dayMask = 0, specificDate = monday.timeInMillis)
        // Adding 7 × 86,400,000 ms puts this one-time slot exactly one week after the reference
        // day, outside this week's view.
        val onceNextWeek = onceToday.copy(slotId = "later", specificDate = monday.timeInMillis + 7 * 86_400_000L)
        fun ids(mode: ItineraryViewMode, member: String? = null) =
            visibleSlots(ItineraryUiState(slots = listOf(slot, sunday, onceToday, onceNextWeek), selectedMemberId = member, viewMode = mode), monday).map { it.slotId }
        // On the reference Monday, TODAY keeps the Monday recurring slot and the one-time slot
        // dated that day, and drops the Sunday and next-week slots.
        assertEquals(listOf("s", "once"), ids(ItineraryViewMode.TODAY))
        // THIS_WEEK adds the Sunday slot (bit 6) but still leaves out the slot dated seven days
        // later.
        assertEquals(listOf("s", "sun", "once"), ids(ItineraryViewMode.THIS_WEEK))
        assertEquals(4, ids(ItineraryViewMode.ALL).size)
        // Every slot belongs to m1, so selecting m2 empties even the ALL view.
        assertEquals(emptyList<String>(), ids(ItineraryViewMode.ALL, member = "m2"))
    }
}
