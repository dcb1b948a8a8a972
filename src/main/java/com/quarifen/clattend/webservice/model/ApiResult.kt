package com.quarifen.clattend.webservice.model

/**
 * The outcome of one web service call, as ServiceRepository builds it.
 */
sealed class ApiResult<out T> {
    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error(
        val message: String,
        val statusCode: Int? = null,
        val exception: Exception? = null
    ) : ApiResult<Nothing>()

    /**
     * Carries no payload. The Flow variants emit it before the result, and collectors skip it.
     */
    object Loading : ApiResult<Nothing>()
}
