/*
 * Holds diraction, error and info; device defaults to "android" unless given.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestReport (
    val device: String = "android",
    val diraction: String,
    val error: String,
    val info: String,
)
