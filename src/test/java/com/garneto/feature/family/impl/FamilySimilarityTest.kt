/*
 * Checks that the family similarity screen compares only members of the active profile who have a
 * face embedding, pairing each two of them and labelling each pair by cosine distance. Members are
 * written to the shared app databases built by DatabaseModule, and the view model reads them
 * together with the active profile. The test then deletes faces until fewer than two remain and
 * checks that the screen says nothing can be compared.
 */
package com.garneto.feature.family.impl

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import com.garneto.app.di.DatabaseModule
import com.garneto.core.database.entity.FamilyMember
import com.garneto.testing.ComposeActivityRule
import com.garneto.testing.activeProfile
import com.garneto.testing.awaitMain
import com.garneto.testing.dropDatabaseSingletons
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FamilySimilarityTest {
    @get:Rule(order = 0) val host = ComposeActivityRule()
    @get:Rule(order = 1) val compose = createComposeRule()

    /**
     * Packs the floats into a byte array of 4 bytes each, in ByteBuffer's default big-endian
     * order; this is the form the embedding column takes here.
     */
    private fun emb(vararg f: Float) = ByteBuffer.allocate(4 * f.size).apply { f.forEach { putFloat(it) } }.array()

    @Test fun activeProfileMembersWithFacesArePairedAndLabelledByCosineDistance() {
        dropDatabaseSingletons()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val alef = DatabaseModule.provideAlefDatabase(context)
        val members = DatabaseModule.provideFamilyMemberDao(alef)
        val profiles = DatabaseModule.provideProfileDao(DatabaseModule.provideProfileDatabase(context))
        runBlocking {
            profiles.insert(activeProfile("p1"))
            fun m(id: String, name: String, e: ByteArray?, profile: String = "p1") =
                FamilyMember(id, profile, null, name, "FAMILY", embedding = e, createdAt = 1)
            members.insert(m("a", "Ana Paz", emb(1f, 0f)))
            members.insert(m("b", "Beto", emb(0.8f, 0.6f)))  // 1 - 0.8 = 0.2 from Ana
            members.insert(m("c", "Caro", emb(0f, 1f)))      // 1.0 from Ana, 0.4 from Beto
            members.insert(m("d", "Dani", null))             // no face: listed, not compared
            // Otro belongs to profile p2, which is not the active one, so Otro must be neither
            // listed nor compared despite having a face.
            members.insert(m("x", "Otro", emb(1f, 0f), profile = "p2"))
        }
        val vm = FamilySimilarityViewModel(members, profiles)
        compose.setContent { FamilySimilarityScreen(onBack = {}, viewModel = vm) }
        // Three members with faces give 3 × 2 / 2 = 3 pairs: Ana–Beto, Ana–Caro and Beto–Caro.
        awaitMain { vm.uiState.value.comparisons.size == 3 }

        val s = vm.uiState.value
        // Dani is listed even without a face; only Otro, from the other profile, is left out.
        assertEquals(listOf("a", "b", "c", "d"), s.members.map { it.id }.sorted())
        // The initials are the first letters of the two words in "Ana Paz".
        assertEquals("AP", s.members.first { it.id == "a" }.initials)
        assertEquals(
            setOf("Ana Paz-Beto SIMILAR", "Ana Paz-Caro DISSIMILAR", "Beto-Caro UNKNOWN"),
            s.comparisons.map { "${it.memberA.name}-${it.memberB.name} ${it.label}" }.toSet(),
        )
        // The cosine of (1,0) and (0.8,0.6) is 0.8, so the distance is 1 − 0.8 = 0.2; the
        // tolerance absorbs float rounding.
        assertEquals(0.2f, s.comparisons.first { it.label == SimilarityLabel.SIMILAR }.distance, 1e-5f)
        listOf("Parecidos", "Diferentes", "Sin datos").forEach { compose.onNodeWithText(it).assertExists() }
        // Ana Paz is in two of the three pairs, and the name shows in exactly two text nodes.
        assertEquals(2, compose.onAllNodesWithText("Ana Paz").fetchSemanticsNodes().size)

        // One member with a face left: nothing to compare, the screen says so.
        runBlocking { listOf("b", "c").forEach { members.delete(members.getById(it)!!) } }
        // Only Ana Paz keeps a face once Beto and Caro are deleted, so canCompare must turn false.
        awaitMain { !vm.uiState.value.canCompare }
        compose.onNodeWithText("Añade al menos dos familiares con rostro para compararlos.").assertExists()
    }
}
