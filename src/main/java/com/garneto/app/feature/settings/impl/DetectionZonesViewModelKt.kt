/*
 * Declares a log tag string that only this file can use.
 */
package com.garneto.app.feature.settings.impl

private const val TAG = "DetectionZonesVM"
