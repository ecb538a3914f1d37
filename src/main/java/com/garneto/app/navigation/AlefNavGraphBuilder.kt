/*
 * Registers every destination of the app's navigation graph on a NavGraphBuilder, as a function
 * object that can be passed wherever a graph-builder lambda is expected. Most routes follow one
 * pattern: build a destination object from the shared NavHostController and, where needed, the
 * NavHostViewModel, then invoke it with the animated content scope and the back stack entry.
 * Routes that take values declare named arguments, and Checkout and QrConfirm can also be opened
 * from deep links. Two constructor values go to one screen each: onSessionUnlocked to Lock and the
 * activeAlert state to Home.
 */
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
import com.garneto.feature.auth.impl.ShareDeviceScreen

// Bloque de rutas composable del NavHost.
internal class AlefNavGraphBuilder(
    private val viewModel: NavHostViewModel,
    private val navController: NavHostController,
    private val onSessionUnlocked: () -> Unit,
    private val activeAlert: MutableState<ActiveAlert?>,
) : (NavGraphBuilder) -> Unit {
    /**
     * Each lambda builds a new destination object every time its content recomposes, so these
     * objects hold no state of their own; state lives in the view model, the controller or
     * activeAlert.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(Screen.Onboarding.route) { OnboardingScreenContent(viewModel, navController).run { invoke(it) } }
        // Lock is the only destination given onSessionUnlocked, so unlocking reaches the caller
        // only through that callback.
        builder.composable(Screen.Lock.route) { LockDestination(viewModel, onSessionUnlocked, navController)(this, it) }
        // Home is the only destination given activeAlert, and that MutableState is owned by
        // whoever created this builder, so writes made there are visible outside the graph.
        builder.composable(Screen.Home.route) { HomeDestination(viewModel, navController, activeAlert).invoke(this, it) }
        builder.composable(Screen.Community.route) { CommunityRoute(navController)(this, it) }
        builder.composable(Screen.Alerts.route) { AlertsRouteContent(navController)(this, it) }
        builder.composable(Screen.Settings.route) { SettingsRouteContent(navController, viewModel)(this, it) }
        // The argument name must match a placeholder in the route pattern, or the value will not
        // be parsed into the back stack entry's arguments.
        builder.composable(
            route = Screen.CameraDetail.route,
            arguments = listOf(navArgument("cameraId", PlainNavArgument)),
        ) { CameraDetailRouteContent(navController)(this, it) }
        builder.composable(Screen.Pricing.route) {
            // Pasa a PricingScreen el tier real del perfil activo. Si el
            // perfil no se puede mapear a un ProfileTier, usar FREE como
            // valor por defecto.
            AlefLogger.d("Nav", "settings/pricing")
            // Collecting with the lifecycle stops updates while the screen is below STARTED, and
            // the tier is recomputed only when a new profile arrives.
            val activeProfile by viewModel.activeProfile.collectAsStateWithLifecycle()
            // Keyed on activeProfile, so the tier is only recomputed when the profile object
            // changes, not on every recomposition.
            val currentTier = remember(activeProfile) {
                // valueOf throws IllegalArgumentException for an unknown name. For example, a tier
                // of "gold" becomes "GOLD", and if ProfileTier has no such constant, runCatching
                // returns FREE.
                runCatching {
                    // A null profile or a null tier is turned into the string "FREE" before the
                    // lookup.
                    ProfileTier.valueOf(
                        activeProfile?.tier?.uppercase() ?: "FREE",
                    )
                }.getOrDefault(ProfileTier.FREE)
            }
            // Back pops this entry, and upgrading goes through CheckoutNavigation, which links
            // Pricing to the Checkout route.
            PricingScreen(
                currentTier = currentTier,
                onBack = PopBackAction(navController),
                onUpgrade = CheckoutNavigation(navController),
            )
        }
        // Checkout can be opened from the three deep-link patterns as well as from in-app
        // navigation, and the tier argument is read from whichever one matched.
        builder.composable(
            route = Screen.Checkout.route,
            arguments = listOf(navArgument("tier", PaymentTierNavArgument)),
            deepLinks = listOf(
                navDeepLink(DeepLinkAppHost),
                navDeepLink(DeepLinkRootHost),
                navDeepLink(DeepLinkCustomScheme),
            ),
        ) { CheckoutScreenContent(navController, viewModel).run { invoke(it) } }
        // The installments query parameter is optional in the URL. A link ending in
        // "?installments=6" supplies 6, while one without it leaves the value to the argument's
        // default or nullability.
        builder.composable(
            route = Screen.PackCheckout.route + "?installments={installments}",
            arguments = listOf(
                navArgument("packId") { NavArgumentConfig(this) },
                navArgument("installments", NavArgumentWithDefault),
            ),
        ) { PackCheckoutDestination(navController, viewModel)(this, it) }
        // The topic argument is configured with SettingsNavArgument, not with the help screen's
        // own config.
        builder.composable(
            route = Screen.HelpCenter.route,
            arguments = listOf(navArgument("topic", SettingsNavArgument)),
        ) { HelpDestination(navController)(this, it) }
        builder.composable(Screen.Licenses.route) { LicensesDestination(navController)(this, it) }
        builder.composable(Screen.PaymentMethods.route) { PaymentMethodsDestination(navController)(this, it) }
        builder.composable(Screen.AddPaymentMethod.route) { AddPaymentDestination(navController)(this, it) }
        builder.composable(Screen.BillingHistory.route) { BillingHistoryDestination(navController)(this, it) }
        builder.composable(Screen.QuietHours.route) { QuietHoursDestination(navController)(this, it) }
        builder.composable(Screen.CameraList.route) { CameraListDestination(navController)(this, it) }
        builder.composable(Screen.AddCamera.route) { AddCameraRoute(navController)(this, it) }
        builder.composable(Screen.DetectionZones.route) { DetectionZonesRoute(navController)(this, it) }
        builder.composable(Screen.TwoFactor.route) { TwoFactorRoute(viewModel, navController)(this, it) }
        builder.composable(Screen.Terms.route) { TermsRoute(navController, viewModel)(this, it) }
        builder.composable(Screen.Privacy.route) { PrivacySettingsDestination(navController, viewModel).invoke(this, it) }
        builder.composable(Screen.Store.route) { StoreDestination(navController).invoke(this, it) }
        builder.composable(Screen.Family.route) { FamilyDestination(navController).invoke(this, it) }
        builder.composable(Screen.FamilySimilarity.route) { FamilySimilarityDestination(navController).invoke(this, it) }
        // Ruta de Itinerario
        builder.composable(Screen.Itinerary.route) { ItineraryScreenContent(navController)(this, it) }
        // SlotEditorArgument is created fresh for each registration, unlike the shared configs
        // used by the other routes.
        builder.composable(
            route = Screen.ItineraryEditor.route,
            arguments = listOf(navArgument("slotId", SlotEditorArgument())),
        ) { ItinerarySlotEditorRoute(navController)(this, it) }
        // Editor de una regla global del itinerario.
        builder.composable(
            route = Screen.ItineraryGlobalRuleEditor.route,
            arguments = listOf(navArgument("ruleId", RuleEditorArgument())),
        ) { ItineraryRuleEditorRoute(navController)(this, it) }
        // Ruta de Timeline
        builder.composable(Screen.Timeline.route) { TimelineRoute(viewModel) }
        // Detalle de pack.
        builder.composable(
            route = Screen.PackDetail.route,
            arguments = listOf(navArgument("packId") { NavArgumentConfig(this) }),
        ) { PackDetailEntry(navController)(this, it) }
        // Conversaciones de mensajeria.
        builder.composable(Screen.Messaging.route) { MessagingEntry(navController)(this, it) }
        // conversationId uses the same NavArgumentSetup config as qrData further down.
        builder.composable(
            route = Screen.Chat.route,
            arguments = listOf(navArgument("conversationId", NavArgumentSetup)),
        ) { ChatEntry(navController)(this, it) }
        builder.composable(Screen.CameraGrid.route) { CameraGridEntry(navController)(this, it) }
        builder.composable(Screen.Analytics.route) { AnalyticsEntry(navController)(this, it) }
        // Ruta de mapas.
        builder.composable(Screen.Maps.route) { MapRouteContent(navController)(this, it) }
        // Reports gets only the view model, so that screen is given no navController to move to
        // other routes.
        builder.composable(Screen.Reports.route) { ReportRouteContent(viewModel)(this, it) }
        // Registro del dispositivo con una invitación (QR) y compartir el dispositivo.
        builder.composable(
            route = Screen.QrConfirm.route,
            arguments = listOf(navArgument("qrData", NavArgumentSetup)),
            deepLinks = listOf(navDeepLink { uriPattern = "exampleapp://invite?data={qrData}" }),
        ) { QrConfirmRoute(navController, viewModel, it.arguments?.getString("qrData").orEmpty()) }
        // RegistrationSuccess is called directly as a composable instead of through the
        // destination-object pattern.
        builder.composable(Screen.RegistrationSuccess.route) { RegistrationSuccessRoute(navController, viewModel) }
        // ShareDevice's only navigation is back, which pops the current entry.
        builder.composable(Screen.ShareDevice.route) { ShareDeviceScreen(onBack = PopBackAction(navController)) }
        // alertId is configured with ReportNavArgument.
        builder.composable(
            route = Screen.AlertDetail.route,
            arguments = listOf(navArgument("alertId", ReportNavArgument)) ,
        ) { AlertDetailRouteContent(navController)(this, it) }
    }
}
