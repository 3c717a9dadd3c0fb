/*
 * Runs as a loop over started intents, beginning with the launcher intent and then each screen's
 * nextStartedActivity. The loop stops at five screens, when a screen starts nothing, or when a
 * screen throws during setup. write renders and dumps each screen before the next intent is read.
 */
package app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import org.robolectric.RuntimeEnvironment
import java.io.File
import nu.veldezo.event_core.feature.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import app.network.ApiConfig
import standin.StandInServer

/**
 * Not a test: the README's start command. Starts the app from its launcher activity under Robolectric,
 * with the stand-in server of stubs/server as its API,
 * follows each activity it opens, and writes what the screen shows to target/screen-N.png and
 * target/screen-N.txt (the view tree).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // Points the truetime NTP host at the loopback address, as AppTest does.
        System.setProperty("truetime.ntpHost", "127.0.0.1")
        // As the platform does at process start: androidx.startup's provider (country data ...)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "events.tracx.cyclehartstichting.androidx-startup")
        // The event platform's API: the stand-in server of stubs/server, on this machine
        val server = StandInServer().start()
        ApiConfig.baseUrl = server.baseUrl
        // The launcher intent aimed at SplashActivity, as the home screen sends it.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
        var n = 0
        while (intent != null && n < 5) {
            // The class named by the intent's component; an intent without a component fails the
            // !!.
            val cls = Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java)
            val activity = try {
                // then two seconds for the stand-in's answers, which arrive from OkHttp's threads
                Robolectric.buildActivity(cls, intent).setup().also { repeat(40) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }.get()
            } catch (e: Throwable) {
                // A screen that can't start yet (its classes are left out of the build) ends the run
                val cause = generateSequence(e) { it.cause }.last()
                // Reports the innermost cause, reached by following getCause until it is null, in
                // the screen's text file and on the console.
                File("target/screen-$n.txt").writeText("${cls.name} did not start: $cause\n")
                println("${cls.name} did not start: $cause")
                break
            }
            val root = activity.window.decorView
            write(n, activity.javaClass.name, root)
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            n++
        }
        // Reached after the loop ends, whether by break, by a null intent or by the five-screen
        // cap.
        server.shutdown()
    }

    private fun write(n: Int, name: String, root: View) {
        // A fixed 1080 by 1920 pixel frame, measured with EXACTLY specs and laid out at the
        // origin, so every PNG has the same size whatever the configured screen.
        val w = 1080; val h = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, w, h)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Drawing real pixels into the bitmap relies on the class's NATIVE graphics mode.
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen-$n.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val tree = StringBuilder("$name\n")
        fun dump(v: View, depth: Int) {
            // Ids with no resource entry throw on lookup; runCatching turns that into no name.
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? android.widget.TextView)?.text?.let { " \"$it\"" } ?: ""
            // Each line is indented two spaces per depth, so a hidden TextView with id title and
            // text Go at depth 2 gives '    TextView #title "Go" (hidden)'.
            tree.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id?.let { " #$it" } ?: "")
                .append(text).append(if (v.visibility == View.VISIBLE) "" else " (hidden)").append('\n')
            // Children are visited in index order, depth first, each under its parent's line.
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
        }
        dump(root, 1)
        File("target/screen-$n.txt").writeText(tree.toString())
        println(tree)
    }
}
