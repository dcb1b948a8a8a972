package com.quarifen.clattend

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quarifen.clattend.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app the way Android does, with the host's part done here: the stand-in web service on
 * this machine, a network that is up, and time for the splash. Then reports what the screen shows:
 * its texts, and a screenshot in app/target/launcher/. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {
    @Test
    fun start() {
        // Started before the activity, so the app's first calls find a server listening.
        val server = TestHost.startStandIn()
        try {
            // setup() takes the activity through create, start and resume.
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Called after setup, so the app's network callbacks are already registered and
            // receive onAvailable.
            TestHost.goOnline()
            // Three seconds lets the splash finish before the screen is read.
            TestHost.idle(3000)
            report(activity)
        } finally {
            server.stop()
        }
    }

    private fun report(activity: Activity) {
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            // A hidden view is skipped together with its children. An empty field is listed by its
            // hint in brackets, e.g. "[Email]".
            if (view is TextView && (view.text.isNotBlank() || !view.hint.isNullOrBlank())) {
                texts += view.text.ifBlank { "[${view.hint}]" }.toString()
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        // A relative path, resolved against the working directory.
        val screenshot = File("target/launcher/screen.png").absoluteFile
        screenshot.parentFile.mkdirs()
        // Drawn at the decor view's laid-out size. A zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${activity.javaClass.simpleName}:")
        texts.forEach { println("  $it") }
        println("Screenshot: $screenshot")
    }
}
