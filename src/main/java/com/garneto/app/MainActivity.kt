package com.garneto.app

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.garneto.app.navigation.AlefNavHost
import com.garneto.app.navigation.Screen
import com.garneto.core.designsystem.theme.AlefTheme
import com.garneto.core.security.TokenStorage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @Inject lateinit var tokenStorage: TokenStorage

    /**
     * Starts locked, so a cold start with the lock screen enabled opens on Lock until onUnlock
     * runs.
     */
    private var isLocked by mutableStateOf(true)

    /** NavController realm, saklar, deep link'i sonradan dağıtabilmek için */
    private var navControllerRef: NavController? = null

    private var keepSplashScreen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen must be installed before super.onCreate. It stays up while this
        // condition returns true, which lasts until the 1200 ms delay below clears the flag.
        installSplashScreen().setKeepOnScreenCondition { keepSplashScreen }
        super.onCreate(savedInstanceState)

        // Logic:
        // 1. Set FLAG_SECURE to prevent screenshots
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // 2. Setup Edge-to-Edge Layout
        enableEdgeToEdge()

        // 3. Dismiss splash
        lifecycleScope.launch { delay(1200); keepSplashScreen = false }

        // 4. Lifecycle-aware session expiry check
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) { updateLockState() }
        }

        setContent {
            AlefTheme {
                Surface(modifier = Modifier.fillMaxSize()) {
                    val navController = rememberNavController()
                    // Compose (NavHost) içi için NavController'ı sakla. NavController handles the launch intent's
                    // deep link itself when AlefNavHost sets the graph.
                    navControllerRef = navController

                    // Determine start route. isLocked is read first, so a change recomposes this whichever
                    // way the activity started (onboarding included).
                    val locked = isLocked
                    val startRoute = when {
                        !tokenStorage.onboardingCompleted -> Screen.Onboarding.route
                        tokenStorage.lockScreenEnabled && locked -> Screen.Lock.route
                        else -> Screen.Home.route
                    }

                    AlefNavHost(
                        controller = navController,
                        startDestination = startRoute,
                        onSessionUnlocked = { isLocked = false }
                    )
                }
            }
        }
    }

    private fun updateLockState() {
        // Automatically lock if expired; only onSessionUnlocked clears the lock (with no lock screen there is none)
        isLocked = isLocked && tokenStorage.lockScreenEnabled || tokenStorage.isSessionExpired()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent returning the latest intent, not the one the activity was created with.
        setIntent(intent)
        // Compose NavHost ayakta ise doğrudan yönlendir
        navControllerRef?.handleDeepLink(intent)
    }

    override fun onResume() {
        super.onResume()
        // Expiry is checked before the last-active time is refreshed. Refreshing first would reset
        // the timer, so the session would never read as expired.
        updateLockState()
        tokenStorage.updateLastActiveTime()
    }

    override fun onStop() {
        super.onStop()
        // Stamping the time on stop means expiry is measured from when the app left the
        // foreground.
        tokenStorage.updateLastActiveTime()
    }
}
