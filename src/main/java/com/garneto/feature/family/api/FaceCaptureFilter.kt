/*
 * Three choices for narrowing a face capture list by assignment.
 */
package com.garneto.feature.family.api

enum class FaceCaptureFilter { ALL, ASSIGNED, UNASSIGNED }
