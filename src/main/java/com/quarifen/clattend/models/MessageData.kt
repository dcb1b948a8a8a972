/*
 * Holds one message's text, sender, timestamp and type; isSeen is mutable and defaults to false.
 */
package com.quarifen.clattend.models

import com.quarifen.clattend.enums.MessageType

data class MessageData(
    val id: String,
    val text: String,
    val senderId: String,
    val timestamp: Long,
    var isSeen: Boolean = false,
    val type: MessageType = MessageType.TEXT
)
