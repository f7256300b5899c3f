/*
 * Runs the app under Robolectric with native graphics and reports the main screen. launch() starts
 * the local Backend and builds the launcher activity from the package's launch intent. It then
 * navigates to the main route, builds that activity from the recorded intent and lets the main
 * looper run for 500 ms. Finally it hands the decor view to tree() for text and to png() for an
 * image. The backend is stopped in finally whether or not any step throws.
 */
package com.sohu.qyx.launcher

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.RouterPath
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Not a test (its name matches no surefire pattern): [Launcher] runs it. Starts the program the way
 * the device would: the Application, the launcher activity with its device check, then, behind the
 * check, the main screen by its route. Prints the screen and writes it to a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchRun {
    @Test
    fun launch() {
        val backend = Backend()
        println("=== stand-in backend at ${backend.start()} ===")
        try {
            val app = RuntimeEnvironment.getApplication()
            println("=== application ${app.javaClass.name} started ===")
            val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            try {
                // An UnsatisfiedLinkError from the device check is caught and printed so the run
                // goes on to the main screen. Any other exception ends the run.
                Robolectric.buildActivity(splash, intent).setup()
                println("=== ${splash.simpleName} passed the device check ===")
            } catch (e: UnsatisfiedLinkError) {
                println("=== ${splash.simpleName} stops at its device check: $e ===")
            }
            // behind the check: the main screen by its route, as the login screen's skip does
            RouterPath.routerNavigation("/main/activity/main", null, null, true)
            // The route only records an intent on the shadow application; nextStartedActivity
            // takes it, and null means nothing was started.
            val next = shadowOf(app).nextStartedActivity ?: error("the main route started nothing")
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, next).setup().get()
            // Half a second of looper time lets posted work and layout run before the tree is
            // read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val root = activity.window.decorView
            println("=== ${cls.name} (${root.width}x${root.height}) ===")
            print(tree(root))
            // The path comes from the launcher.png system property and defaults to
            // target/launcher.png under the working directory.
            val out = File(System.getProperty("launcher.png", "target/launcher.png")).absoluteFile
            println("=== rendered $out (${png(root, out)} non-white sampled pixels) ===")
        } finally {
            backend.stop()
        }
    }

    private fun tree(v: View, depth: Int = 0, sb: StringBuilder = StringBuilder()): String {
        // getResourceEntryName can throw for an id that is not in the resources, and then the id
        // is left out of the line.
        val id = if (v.id != View.NO_ID) runCatching { " #" + v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // Any visibility other than VISIBLE or INVISIBLE prints as GONE.
        val vis = when (v.visibility) { View.VISIBLE -> ""; View.INVISIBLE -> " INVISIBLE"; else -> " GONE" }
        sb.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(id)
            .append(" [${v.left},${v.top}][${v.right},${v.bottom}]").append(vis).append(text).append('\n')
        // Children are appended depth first into the shared StringBuilder; only the top-level
        // call's return value is used.
        if (v is ViewGroup) for (i in 0 until v.childCount) tree(v.getChildAt(i), depth + 1, sb)
        return sb.toString()
    }

    private fun png(v: View, out: File): Int {
        // If the root was never laid out, its width or height is 0 and createBitmap throws.
        val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        v.draw(Canvas(bmp))
        out.parentFile?.mkdirs()
        FileOutputStream(out).use { check(bmp.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        var n = 0
        // Samples every second pixel in each direction, so a 1080x1920 view checks 540x960 points,
        // and counts those not left white.
        for (y in 0 until bmp.height step 2) for (x in 0 until bmp.width step 2) if (bmp.getPixel(x, y) != Color.WHITE) n++
        return n
    }
}
