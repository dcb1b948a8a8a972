/*
 * Runs ServiceRepository against the Retrofit client that RetrofitClient builds, so requests go to
 * whatever listens on the port of the base_url string. The first test runs the whole account path
 * against the test web service: sign-up, the mailed code, a token, then user info. It also checks
 * a wrong password and an unknown token. The second test answers every request with a hand-made
 * HttpServer, and the third starts no server at all. Each checks which ApiResult variant comes
 * back and with what message.
 */
package com.quarifen.clattend.repositories

import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import com.quarifen.clattend.service.RetrofitClient
import com.quarifen.clattend.utils.ErrorHandler
import com.quarifen.clattend.webservice.model.ApiResult
import com.quarifen.clattend.webservice.model.request.RequestSignInData
import com.quarifen.clattend.webservice.model.request.RequestSignUpData
import com.quarifen.clattend.webservice.model.request.RequestValidationCode
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ServiceRepositoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val res = app.resources
    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own repository
     * and client.
     */
    private val repository = ServiceRepository(
        app,
        RetrofitClient.provideApiService(RetrofitClient.provideRetrofit(app, RetrofitClient.provideOkHttpClient())),
        ErrorHandler()
    )

    @Test
    fun signUpCodeValidationAndUserInfo() = runBlocking {
        // The server is stopped in finally, which frees the port for later tests.
        val server = TestHost.startStandIn()
        try {
            val email = "teacher@school.test"
            val signUp = repository.signUp(RequestSignUpData("Sara", "Ahmadi", email, "secret123", "secret123", "-"), res)
            assertTrue(signUp is ApiResult.Success)
            // Reads the code the server recorded for this email; the !! fails the test if none was
            // sent.
            val code = server.codeSentTo(email)!!

            val token = (repository.validationCode(RequestValidationCode(email, code), res) as ApiResult.Success).data.token
            val user = (repository.getUserInfo("Bearer $token", res) as ApiResult.Success).data
            assertEquals("Sara", user.name)
            assertEquals(email, user.email)
            // A newly signed-up account reports expired as true.
            assertTrue(user.expired)

            val wrong = repository.signIn(RequestSignInData(email, "not-it", "-"), res) as ApiResult.Error
            // This message is checked as a literal text, while the later cases compare against
            // string resources.
            assertEquals("Email or password is wrong", wrong.message)
            // An unknown token fails with HTTP 401, and the status is kept in statusCode.
            assertEquals(401, (repository.getUserInfo("Bearer nobody", res) as ApiResult.Error).statusCode)
        } finally {
            server.stop()
        }
    }

    @Test
    fun statusTrueWithoutDataIsABadRequest() = runBlocking {
        val port = URL(app.getString(R.string.base_url)).port
        // Binds the loopback address on the base URL's port, so the client's requests reach this
        // server.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        // Every path gets the same reply: status true, but no data field.
        server.createContext("/") { exchange ->
            val body = """{"status":true,"message":"ok","code":200}""".toByteArray()
            // The length must equal the body's byte count; a length of 0 would switch the reply to
            // chunked encoding.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // The repository turns status true without data into error_bad_request.
            val result = repository.getPlans("Bearer x", res) as ApiResult.Error
            assertEquals(res.getString(R.string.error_bad_request), result.message)
            // A collector that stops at the first result gets that result.
            val first = repository.getPlansFlow("Bearer x", res).first { it !is ApiResult.Loading } as ApiResult.Error
            assertEquals(res.getString(R.string.error_bad_request), first.message)
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0)
        }
    }

    @Test
    fun anUnreachableServerGivesTheNetworkMessage() = runBlocking {
        // No server is started, so the connection is refused and the result is error_network; this
        // holds only if nothing else listens on that port.
        val result = repository.getPlans("Bearer x", res) as ApiResult.Error
        assertEquals(res.getString(R.string.error_network), result.message)
    }
}
