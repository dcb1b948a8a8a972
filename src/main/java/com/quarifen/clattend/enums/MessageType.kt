/*
 * The three kinds a message can be: text, image or voice.
 */
package com.quarifen.clattend.enums

enum class MessageType{
    TEXT,
    IMAGE,
    VOICE
}
