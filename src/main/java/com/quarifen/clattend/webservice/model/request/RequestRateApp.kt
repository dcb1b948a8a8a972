/*
 * Holds title, message and rating; source defaults to "android" when omitted.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestRateApp (
    val source: String = "android",
    val title: String,
    val message: String,
    val rating: Int,
)
