/*
 * Wraps a single string, fcm, in one immutable value object.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestNotificationToken (
    val fcm: String,
)
