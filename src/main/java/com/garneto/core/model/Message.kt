/*
 * Immutable chat message tying a sender and conversation to its content, direction and timestamp.
 */
package com.garneto.core.model

/**
 * If not given, ontologicalTags stays null and deliveryStatus is SENT.
 */
data class Message(
    val id: String,
    val conversationId: String,
    val senderId: String,
    val content: String,
    val isIncoming: Boolean,
    val timestamp: Long,
    val ontologicalTags: OntologicalTags? = null,
    val deliveryStatus: DeliveryStatus = DeliveryStatus.SENT,
)
