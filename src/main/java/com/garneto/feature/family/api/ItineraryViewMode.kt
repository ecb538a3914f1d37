/*
 * Modes for choosing which itinerary content a screen shows.
 */
package com.garneto.feature.family.api

/**
 * TODAY is the default in ItineraryUiState.
 */
enum class ItineraryViewMode { TODAY, THIS_WEEK, ALL, GLOBAL_RULES }
