/*
 * Starts the launcher activity under Robolectric with the backend running and screenshots the
 * splash. It then waits for the activity the splash starts, builds that as the login screen and
 * screenshots it too. NATIVE graphics mode makes drawing produce real pixels in the bitmap.
 */
package com.dorvilio.staging

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.DanaBackend
import com.dorvilio.staging.login.LoginActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric with the backend stand-in running: the launcher activity's
 * splash, then the screen it hands over to, each saved as a screenshot in <build dir>/screenshots.
 * Run it with: mvn test -Dtest=AppStartRun
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {

    /**
     * Idles the main looper so pending UI work lands, then forces an exact 1080×1920 measure and
     * layout on the decor view before drawing it into a bitmap of the same size. The PNG goes
     * under screenshots in the build.dir system property, or in target when that property is
     * unset.
     */
    private fun screenshot(activity: Activity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("build.dir", "target"), "screenshots/$name.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: $file")
    }

    @Test
    fun run() {
        val backend = DanaBackend().start()
        try {
            val splash = Robolectric.buildActivity(ActivityDanaStart::class.java).setup().get()
            screenshot(splash, "1-splash")
            var next = shadowOf(splash).nextStartedActivity
            // Real time passes between idles because the hand-over may come from work off the main
            // thread; the loop polls every 20 ms until the splash starts something.
            while (next == null) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(splash).nextStartedActivity
            }
            val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
            screenshot(login, "2-login")
        } finally {
            // The backend and Koin are stopped even when a step fails, so neither outlives this
            // test.
            backend.stop()
            stopKoin()
        }
    }
}
