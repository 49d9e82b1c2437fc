package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.surpriseonlinelearningcentre.schoolmanagementsystem.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The start, not a test: opens StoreActivity as the launcher does, prints its rows, saves target/store.png. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreActivityRun {

    @Test
    fun run() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), StoreActivity::class.java)
        System.getProperty("user_type")?.let { intent.putExtra("user_type", it) }
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val list = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        println("user_type: " + intent.getStringExtra("user_type"))
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val texts = listOf(R.id.store_title_txt, R.id.store_desc_txt, R.id.price_txt)
                .mapNotNull { row.findViewById<TextView>(it)?.text }
            val edit = row.findViewById<View>(R.id.edit_stud_li) ?: row.findViewById(R.id.content_edit_img)
            println("${i + 1}. ${texts.joinToString(" | ")}  (edit controls " +
                (if (edit.visibility == View.VISIBLE) "shown" else "hidden") + ")")
        }

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/store.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/store.png")
    }
}
