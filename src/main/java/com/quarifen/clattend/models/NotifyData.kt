/*
 * Immutable record of an integer id with title, description and image strings.
 */
package com.quarifen.clattend.models

data class NotifyData(
    val id: Int,
    val title: String,
    val description: String,
    val image: String
)
