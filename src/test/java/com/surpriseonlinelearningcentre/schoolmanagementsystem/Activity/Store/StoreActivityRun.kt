/*
 * Runs StoreActivity under Robolectric as a demonstration rather than a check. It takes the user
 * type from a system property and launches through StoreActivityTest.start. It then prints each
 * laid-out row's texts and whether its edit control shows, and renders the whole window into a PNG
 * file.
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import com.surpriseonlinelearningcentre.schoolmanagementsystem.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start, not a test: opens StoreActivity as the launcher does, prints its rows, saves target/store.png. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreActivityRun {

    @Test
    fun run() {
        // Null when the property is not set, and start then adds no extra at all.
        val userType = System.getProperty("user_type")
        val list = StoreActivityTest().start(userType)
        println("user_type: " + userType)
        // childCount covers only rows that were laid out, and the tall h1200dp screen lets more
        // rows fit.
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            // mapNotNull drops ids that a row's layout lacks, so each row prints only the texts it
            // has.
            val texts = listOf(R.id.store_title_txt, R.id.store_desc_txt, R.id.price_txt)
                .mapNotNull { row.findViewById<TextView>(it)?.text }
            // Course rows hold edit_stud_li, while content and PDF rows hold content_edit_img. The
            // elvis takes whichever the row has.
            val edit = row.findViewById<View>(R.id.edit_stud_li) ?: row.findViewById(R.id.content_edit_img)
            println("${i + 1}. ${texts.joinToString(" | ")}  (edit controls " +
                (if (edit.visibility == View.VISIBLE) "shown" else "hidden") + ")")
        }

        // rootView is the window's top view, so the image includes everything the activity drew.
        val screen = list.rootView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // PNG is lossless, so the quality value of 100 has no effect. The path is relative to the
        // working directory, and target must already exist.
        File("target/store.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/store.png")
    }
}
