package com.garneto.app.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.garneto.app.core.auth.NavHostViewModel

/**
 * Registers every destination of the app on this NavHost builder. The active alert is held by the
 * caller: the graph reads [activeAlert] and reports new values through [onAlertDetected].
 */
internal fun NavGraphBuilder.alefNavGraph(
    navHostViewModel: NavHostViewModel,
    controller: NavHostController,
    onSessionUnlocked: () -> Unit,
    activeAlert: ActiveAlert?,
    onAlertDetected: (ActiveAlert?) -> Unit,
) {
    val alertState = object : MutableState<ActiveAlert?> {
        override var value: ActiveAlert?
            get() = activeAlert
            set(value) = onAlertDetected(value)

        override fun component1(): ActiveAlert? = value

        override fun component2(): (ActiveAlert?) -> Unit = onAlertDetected
    }
    AlefNavGraphBuilder(navHostViewModel, controller, onSessionUnlocked, alertState)(this)
}
