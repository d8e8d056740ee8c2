/*
 * Launches the home screen under Robolectric with native graphics, prints the visible texts of its
 * window, and draws that window into a PNG under target/screenshots. AppRunner.reset runs first so
 * every run starts from the same state.
 */
package com.evmerel.anemometeruvindex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as the launcher does, follows it to the home screen, prints the screen's visible
 * texts and writes a screenshot. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        AppRunner.reset()
        val home = AppRunner.launchHome().get()
        val root: View = home.window.decorView
        println("Screen: " + home.javaClass.name)
        AppRunner.visibleTexts(root).forEach { println("  " + it) }
        // The bitmap takes its size from the decor view after launch, so the view must already be
        // laid out; a zero width or height would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/home.png").absoluteFile
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }
}
