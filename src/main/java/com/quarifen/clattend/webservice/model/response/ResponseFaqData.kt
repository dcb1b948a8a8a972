/*
 * One FAQ entry parsed from JSON, where Gson maps the snake_case keys is_active, created_at and
 * updated_at onto camelCase properties.
 */
package com.quarifen.clattend.webservice.model.response

import com.google.gson.annotations.SerializedName

data class ResponseFaqData(
    val id: Int,
    val category: String,
    val question: String,
    val answer: String,
    @SerializedName("is_active")
    val isActive: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String
)
