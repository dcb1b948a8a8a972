/*
 * Robolectric tests of the support screens. They check that the FAQ category switches correctly
 * against a StandInServer, that the chat answers sent messages, and that the learn, about and
 * notify screens show their content. Each test opens HomeActivity at its destination through
 * openHomeAt. Only the FAQ test uses the server, and it stops the server in finally. The other
 * tests run offline after TestHost.signedIn.
 */
package com.quarifen.clattend.ui.home

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quarifen.clattend.R
import com.quarifen.clattend.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SupportAndInfoTest {
    private fun texts(activity: android.app.Activity, recycler: Int, id: Int): List<String> {
        // Measuring with 0 (unspecified) and laying out at 1000 by 5000 pixels makes the
        // RecyclerView attach its rows. Only attached children are read, so any rows beyond that
        // height would be left out.
        val r = activity.findViewById<RecyclerView>(recycler).apply { measure(0, 0); layout(0, 0, 1000, 5000) }
        return (0 until r.childCount).map { r.getChildAt(it).findViewById<TextView>(id).text.toString() }
    }

    @Test
    fun theFaqShowsTheChosenCategory() {
        val server = TestHost.startStandIn()
        try {
            StandInAccount(server)
            val activity = openHomeAt(R.id.supportFragment)
            activity.findViewById<View>(R.id.card_faq).performClick()
            TestHost.idle(2000)
            val guide = texts(activity, R.id.faq_recycler, R.id.faq_question)
            // The guide category is the first one shown and has three questions. Its list is kept
            // so it can be compared after switching back.
            assertEquals(3, guide.size)
            assertEquals("How do I add a new class?", guide[0])

            activity.findViewById<View>(R.id.btn_support).performClick()
            TestHost.idle(2000)
            assertEquals("I did not receive the verification code. What should I do?", texts(activity, R.id.faq_recycler, R.id.faq_question)[0])
            // A reconnect must keep the chosen support category rather than reloading the first
            // category.
            TestHost.reconnect()
            TestHost.idle(2000)
            assertEquals("I did not receive the verification code. What should I do?", texts(activity, R.id.faq_recycler, R.id.faq_question)[0])
            activity.findViewById<View>(R.id.btn_guide).performClick()
            TestHost.idle(2000)
            assertEquals(guide, texts(activity, R.id.faq_recycler, R.id.faq_question))
        } finally {
            server.stop()
        }
    }

    @Test
    fun chatMessagesAreSentAndAnswered() {
        TestHost.signedIn()
        val activity = openHomeAt(R.id.supportFragment, online = false)
        activity.findViewById<View>(R.id.card_chat).performClick()
        TestHost.idle()
        val before = texts(activity, R.id.rvMessages, R.id.tvMessage).size
        for (message in listOf("Hello", "My backup")) {
            activity.findViewById<EditText>(R.id.chatMessage).setText(message)
            activity.findViewById<View>(R.id.chatSend).performClick()
            TestHost.idle(100)
            // The input is cleared within 100 ms of sending, before any reply has arrived.
            assertEquals("", activity.findViewById<EditText>(R.id.chatMessage).text.toString())
        }
        TestHost.idle(5000)
        val after = texts(activity, R.id.rvMessages, R.id.tvMessage).drop(before)
        assertEquals(listOf("Hello", "My backup"), after.take(2))
        // The sent messages appear first and in order. The replies follow in no fixed order, so
        // they are compared as a set.
        assertEquals(setOf("received: Hello", "received: My backup"), after.drop(2).toSet())

        // A message sent just before leaving the chat is answered after the chat is gone.
        activity.findViewById<EditText>(R.id.chatMessage).setText("Bye")
        activity.findViewById<View>(R.id.chatSend).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        TestHost.idle(5000)
        // The support screen's chat card is still found, so the late answer to the last message
        // did not disturb the screen the user returned to.
        assertNotNull(activity.findViewById(R.id.card_chat))
    }

    @Test
    fun learnAboutAndNotifyShowTheirContent() {
        TestHost.signedIn()
        var activity = openHomeAt(R.id.learnFragment, online = false)
        assertEquals(listOf("title learn 1", "title learn 2", "title learn 3"), texts(activity, R.id.learn_recycler, R.id.learn_title_adapter))
        activity = openHomeAt(R.id.aboutFragment, online = false)
        assertEquals("Version 1.0", activity.findViewById<TextView>(R.id.about_app_version).text.toString())
        activity = openHomeAt(R.id.notifyFragment, online = false)
        assertEquals(listOf("title of this notify 1", "title of this notify 2"), texts(activity, R.id.notify_recycler, R.id.notify_title_adapter))
    }
}
