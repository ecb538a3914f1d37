/*
 * Enumerates four status values, whose declaration order fixes their ordinals.
 */
package com.garneto.core.designsystem

enum class Status {
    SECURE,
    WARNING,
    ALERT,
    OFFLINE,
}
