package com.garneto.core.designsystem

/** Calm safety states shown by [CalmBanner]. */
enum class CalmState { Safe, Caution, Emergency }
