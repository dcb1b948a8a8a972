/*
 * Immutable record of an integer id with title, description, image and price, all kept as strings.
 */
package com.quarifen.clattend.models

data class PricingData(
    val id: Int,
    val title: String,
    val description: String,
    val image: String,
    val price: String
)
