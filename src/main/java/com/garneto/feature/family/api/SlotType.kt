/*
 * Kinds of itinerary slot: recurring or happening only once.
 */
package com.garneto.feature.family.api

enum class SlotType { RECURRING, ONE_TIME }
