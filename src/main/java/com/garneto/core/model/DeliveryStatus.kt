/*
 * Five delivery states for a message, with FAILED among them.
 */
package com.garneto.core.model

enum class DeliveryStatus {
    SENDING, SENT, DELIVERED, READ, FAILED
}
