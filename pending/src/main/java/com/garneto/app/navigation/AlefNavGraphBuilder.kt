package com.garneto.app.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.garneto.app.core.auth.NavHostViewModel
import com.garneto.app.navigation.settings.PricingScreen
import com.garneto.core.common.AlefLogger
import com.garneto.core.designsystem.ProfileTier

// Bloque de rutas composable del NavHost.
internal class AlefNavGraphBuilder(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController,
    private val onSessionUnlocked: () -> Unit,
    private val activeAlert: MutableState<ActiveAlert?>,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call registers one destination. Being a (NavGraphBuilder) -> Unit, this object can be
     * passed where a NavGraphBuilder.() -> Unit builder lambda is expected.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(Screen.Onboarding.route) { OnboardingRoute(viewModel, navController) }
        builder.composable(Screen.Lock.route) { LockRoute(viewModel, onSessionUnlocked, navController) }
        // Home is the only destination here that receives activeAlert, so it shares that state
        // with the caller.
        builder.composable(Screen.Home.route) { HomeRoute(viewModel, navController, activeAlert) }
        builder.composable(Screen.Community.route) { CommunityRoute(navController) }
        builder.composable(Screen.Alerts.route) { AlertsRoute(navController) }
        builder.composable(Screen.Settings.route) { SettingsRoute(navController, viewModel) }
        // Arguments bind to route placeholders by name, so renaming "cameraId" on only one side
        // breaks the lookup. The same holds for every navArgument below.
        builder.composable(
            route = Screen.CameraDetail.route,
            arguments = listOf(navArgument("cameraId") { type = CameraIdArgument }),
        ) { CameraDetailRoute(navController) }
        builder.composable(Screen.Pricing.route) {
            // Pasa a PricingScreen el tier real del perfil activo. Si el
            // perfil no se puede mapear a un ProfileTier, usar FREE como
            // valor por defecto.
            AlefLogger.d("Nav", "settings/pricing")
            val activeProfile by viewModel.activeProfile.collectAsStateWithLifecycle()
            // Keyed on activeProfile, so the tier is recomputed only when the profile changes. A
            // null profile or null tier becomes "FREE". uppercase() is locale-invariant, so "free"
            // maps to FREE under any device locale.
            val currentTier = remember(activeProfile) {
                // valueOf throws for names with no matching constant. Those fall back to FREE
                // instead of crashing the screen.
                runCatching {
                    ProfileTier.valueOf(
                        activeProfile?.tier?.uppercase() ?: "FREE",
                    )
                }.getOrDefault(ProfileTier.FREE)
            }
            PricingScreen(
                currentTier = currentTier,
                onBack = PricingBackAction(navController),
                onCheckout = PricingCheckoutAction(navController),
            )
        }
        // The tier argument is declared once and applies to the plain route and to all three
        // deep-link patterns.
        builder.composable(
            route = Screen.Checkout.route,
            arguments = listOf(navArgument("tier") { type = TierArgument }),
            deepLinks = listOf(
                navDeepLink { uriPattern = CheckoutDeepLink1 },
                navDeepLink { uriPattern = CheckoutDeepLink2 },
                navDeepLink { uriPattern = CheckoutDeepLink3 },
            ),
        ) { CheckoutRoute(navController, viewModel) }
        // installments is a query parameter, so callers must build the same "?installments="
        // suffix to pass it. Leaving it off depends on InstallmentsArgument having a default or
        // being nullable.
        builder.composable(
            route = Screen.PackCheckout.route + "?installments={installments}",
            arguments = listOf(
                navArgument("packId") { type = PackIdArgument },
                navArgument("installments") { type = InstallmentsArgument },
            ),
        ) { PackCheckoutRoute(navController, viewModel) }
        builder.composable(
            route = Screen.HelpCenter.route,
            arguments = listOf(navArgument("topic") { type = TopicArgument }),
        ) { HelpCenterRoute(navController) }
        builder.composable(Screen.Licenses.route) { LicensesRoute(navController) }
        builder.composable(Screen.PaymentMethods.route) { PaymentMethodsRoute(navController) }
        builder.composable(Screen.AddPaymentMethod.route) { AddPaymentMethodRoute(navController) }
        builder.composable(Screen.BillingHistory.route) { BillingHistoryRoute(navController) }
        builder.composable(Screen.QuietHours.route) { QuietHoursRoute(navController) }
        builder.composable(Screen.CameraList.route) { CameraListRoute(navController) }
        builder.composable(Screen.AddCamera.route) { AddCameraRoute(navController) }
        builder.composable(Screen.DetectionZones.route) { DetectionZonesRoute(navController) }
        builder.composable(Screen.TwoFactor.route) { TwoFactorRoute(viewModel, navController) }
        builder.composable(Screen.Terms.route) { TermsRoute(navController, viewModel) }
        builder.composable(Screen.Privacy.route) { PrivacyRoute(navController, viewModel) }
        builder.composable(Screen.Store.route) { StoreRoute(navController) }
        builder.composable(Screen.Family.route) { FamilyRoute(navController) }
        builder.composable(Screen.FamilySimilarity.route) { FamilySimilarityRoute(navController) }
        // Ruta de Itinerario
        builder.composable(Screen.Itinerary.route) { ItineraryRoute(navController) }
        builder.composable(
            route = Screen.ItineraryEditor.route,
            arguments = listOf(navArgument("slotId") { type = SlotIdArgument }),
        ) { ItineraryEditorRoute(navController) }
        // Editor de una regla global del itinerario.
        builder.composable(
            route = Screen.ItineraryGlobalRuleEditor.route,
            arguments = listOf(navArgument("ruleId") { type = RuleIdArgument }),
        ) { ItineraryGlobalRuleEditorRoute(navController) }
        // Ruta de Timeline
        builder.composable(Screen.Timeline.route) { TimelineRoute() }
        // Detalle de pack.
        builder.composable(
            route = Screen.PackDetail.route,
            arguments = listOf(navArgument("packId") { type = PackIdArgument }),
        ) { PackDetailRoute(navController) }
        // Conversaciones de mensajeria.
        builder.composable(Screen.Messaging.route) { MessagingRoute(navController) }
        builder.composable(
            route = Screen.Chat.route,
            arguments = listOf(navArgument("conversationId") { type = ConversationIdArgument }),
        ) { ChatRoute(navController) }
        builder.composable(Screen.CameraGrid.route) { CameraGridRoute(navController) }
        builder.composable(Screen.Analytics.route) { AnalyticsRoute(navController) }
        // Ruta de mapas.
        builder.composable(Screen.Maps.route) { MapsRoute(navController) }
        builder.composable(Screen.Reports.route) { ReportsRoute(viewModel) }
        builder.composable(
            route = Screen.AlertDetail.route,
            arguments = listOf(navArgument("alertId") { type = AlertIdArgument }) ,
        ) { AlertDetailRoute(navController) }
    }
}
