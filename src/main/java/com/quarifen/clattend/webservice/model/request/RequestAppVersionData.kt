/*
 * Holds a platform name with two integer codes, version_code and sdk_int.
 */
package com.quarifen.clattend.webservice.model.request

data class RequestAppVersionData (
    val platform: String,
    val version_code: Int,
    val sdk_int: Int,
)
