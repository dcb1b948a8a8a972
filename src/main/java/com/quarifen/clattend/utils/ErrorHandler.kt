package com.quarifen.clattend.utils

import android.content.res.Resources
import com.quarifen.clattend.R
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A centralized error handler for converting exceptions into user-friendly messages.
 */
@Singleton
class ErrorHandler @Inject constructor() {

    /**
     * Converts a [Throwable] into a user-friendly, localized error message string.
     *
     * @param throwable The exception to handle.
     * @param resources The [Resources] instance for accessing localized strings.
     * @return A user-friendly error message string.
     */
    fun handleException(throwable: Throwable, resources: Resources): String {
        // SocketTimeoutException and UnknownHostException are IOException subclasses, so they must
        // be matched before the IOException branch or they get its generic message.
        return when (throwable) {
            is HttpException -> {
                // Codes not listed, such as 502, fall through to error_http with the numeric code
                // filled in.
                when (throwable.code()) {
                    400 -> resources.getString(R.string.error_bad_request)
                    401 -> resources.getString(R.string.error_unauthorized)
                    403 -> resources.getString(R.string.error_forbidden)
                    404 -> resources.getString(R.string.error_not_found)
                    500 -> resources.getString(R.string.error_server)
                    else -> resources.getString(R.string.error_http, throwable.code())
                }
            }
            is SocketTimeoutException -> resources.getString(R.string.error_timeout)
            is UnknownHostException -> resources.getString(R.string.error_no_internet)
            is IOException -> resources.getString(R.string.error_network)
            else -> {
                // A null message falls back to error_unknown so error_unexpected always gets its
                // argument.
                val message = throwable.message ?: resources.getString(R.string.error_unknown)
                resources.getString(R.string.error_unexpected, message)
            }
        }
    }

    /**
     * Extracts a specific status code from an exception if it's an [HttpException].
     *
     * @param throwable The exception to check.
     * @return The HTTP status code if available, otherwise null.
     */
    fun getStatusCode(throwable: Throwable): Int? {
        // Timeouts and other network failures carry no status code and give null.
        return if (throwable is HttpException) throwable.code() else null
    }
}
