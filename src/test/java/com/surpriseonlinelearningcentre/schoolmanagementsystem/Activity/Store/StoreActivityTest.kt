/*
 * Drives StoreActivity under Robolectric the way the launcher starts it, then checks each row's
 * texts, images and edit-control visibility, and the intent that each tap sends. start launches
 * the activity and pumps the main looper so image loads can finish. The helpers read rows by
 * global adapter position, compare images by their top-left pixel, and capture the next started
 * intent after a click. The two study-material screens are then built from captured intents to
 * check what they do with the link.
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowVideoView

/**
 * What the store screens do, through StoreActivity as the launcher starts it. Rows of
 * store.json: 0-1 courses, 2-5 contents (PDF, Video, Link, null type), 6-7 PDFs (PDF, Link).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StoreActivityTest {

    /**
     * The one application shared by start, click and colourOf. click reads the intents of started
     * activities from its shadow.
     */
    private val application = RuntimeEnvironment.getApplication()

    /** Also the README's start (StoreActivityRun). */
    fun start(userType: String? = null): RecyclerView {
        // An ACTION_MAIN intent in the launcher category, matching how the home screen starts the
        // app.
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(application, StoreActivity::class.java)
        // Leaving the extra out makes StoreActivity read null and turn it into "null", which still
        // shows the edit controls.
        if (userType != null) intent.putExtra("user_type", userType)
        // setup runs create, start, resume and visible, so the RecyclerView is attached and has
        // laid out its rows before any check.
        val activity = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        // Glide decodes on its own threads and posts the result to the main looper.
        repeat(20) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The first child of the content frame is the RecyclerView that StoreActivity passed to
        // setContentView.
        return activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
    }

    /**
     * Takes a global position across all three adapters. The !! fails the test for a row that is
     * not laid out, which is why the h1200dp screen matters for rows up to 7.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Compares only the top-left pixel, and the cast requires the ImageView to hold a
     * BitmapDrawable.
     */
    private fun View.colour(id: Int) = (findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    /**
     * Decodes the resource itself, so its top-left pixel can be compared with what a row shows.
     */
    private fun colourOf(drawable: Int) = BitmapFactory.decodeResource(application.resources, drawable).getPixel(0, 0)

    /**
     * nextStartedActivity removes the intent it returns, so each click reads only its own intent,
     * or null if nothing was started.
     */
    private fun click(view: View, id: Int): Intent? {
        view.findViewById<View>(id).performClick()
        return shadowOf(application).nextStartedActivity
    }

    /**
     * Matches the target by class name and each expected extra as a string. The key doubles as the
     * failure message.
     */
    private fun assertOpens(intent: Intent?, activity: Class<out Activity>, vararg extras: Pair<String, String>) {
        assertEquals(activity.name, intent!!.component!!.className)
        for ((key, value) in extras) assertEquals(key, value, intent.getStringExtra(key))
    }

    @Test
    fun courseRowShowsTitleDescriptionOfferPriceAndPlaceholder() {
        val row = start().row(0)
        assertEquals("Mathematics Grade 8", row.text(R.id.store_title_txt))
        assertEquals("Algebra, geometry and statistics for the year.", row.text(R.id.store_desc_txt))
        assertEquals("399", row.text(R.id.price_txt))
        assertEquals(colourOf(R.drawable.defaul_bg), row.colour(R.id.store_img))
    }

    @Test
    fun onlyUserType4HidesTheEditControls() {
        // "4" gives GONE, so the hidden controls take no space. With no extra, the value "null"
        // keeps them VISIBLE.
        for ((userType, shown) in listOf("4" to View.GONE, null to View.VISIBLE)) {
            val list = start(userType)
            // One row from each adapter is checked: course row 0, content row 2 and PDF row 6.
            assertEquals(shown, list.row(0).findViewById<View>(R.id.edit_stud_li).visibility)
            assertEquals(shown, list.row(2).findViewById<View>(R.id.content_edit_img).visibility)
            assertEquals(shown, list.row(6).findViewById<View>(R.id.content_edit_img).visibility)
        }
    }

    @Test
    fun courseRowTapsOpenDetailEditAndStudents() {
        val list = start()
        // Both values come from course 101 in row 0 of store.json.
        assertOpens(click(list.row(0), R.id.store_item_list), StoreDetailActivity::class.java,
            "course_id" to "101", "is_purchase" to "true")
        assertOpens(click(list.row(1), R.id.store_edit_img), AddFolderActivity::class.java,
            "Edit" to "yes", "position" to "1")
        // store_amount carries 499, not the 399 that price_txt showed in the first test.
        assertOpens(click(list.row(0), R.id.store_user_img), StoreStudentListActivity::class.java,
            "store_id" to "101", "store_amount" to "499")
    }

    @Test
    fun contentRowShowsTitlePlaceholderAndTypeIcon() {
        val list = start()
        assertEquals("Algebra notes", list.row(2).text(R.id.store_title_txt))
        assertEquals(colourOf(R.drawable.grdient_primary_color), list.row(2).colour(R.id.store_thumbanil_img))
        // Rows 2, 3 and 5 are the PDF, Video and null-type contents. The PDF gets the pdf icon,
        // while Video and a missing type both get the youtube icon.
        val icons = listOf(2, 3, 5).map { list.row(it).colour(R.id.file_type_img) }
        val youtube = colourOf(R.drawable.ic_youtube)
        assertEquals(listOf(colourOf(R.drawable.ic_pdf_file), youtube, youtube), icons)
    }

    @Test
    fun contentRowTapOpensByType() {
        val list = start()
        // A PDF-type content opens the PDF screen tagged "file".
        assertOpens(click(list.row(2), R.id.store_item_list), OpenPDFFileActivity::class.java,
            "Url_link" to "https://files.example.com/algebra-notes.pdf", "File_Type" to "file")
        // Video and null-type contents both open the player tagged "video link".
        assertOpens(click(list.row(3), R.id.store_item_list), PlayerActivity::class.java,
            "Url_link" to "https://videos.example.com/geometry.mp4", "File_Type" to "video link")
        assertOpens(click(list.row(5), R.id.store_item_list), PlayerActivity::class.java,
            "Url_link" to "https://videos.example.com/revision.mp4", "File_Type" to "video link")
    }

    @Test
    fun contentTitleTapOpensEditWithTheRowIndex() {
        // Row 3 is the second content. The content adapter counts from its own start, so the index
        // is 3 minus 2 courses, giving position "1".
        assertOpens(click(start().row(3), R.id.store_title_rel), AddFolderActivity::class.java,
            "Edit" to "yes", "position" to "1")
    }

    @Test
    fun pdfRowsShowTheirIconAndAllOpenThePdfViewer() {
        val list = start()
        assertEquals("Reading list", list.row(7).text(R.id.store_title_txt))
        // PDF rows use the same gradient placeholder as content rows.
        assertEquals(colourOf(R.drawable.grdient_primary_color), list.row(7).colour(R.id.store_thumbanil_img))
        assertEquals(colourOf(R.drawable.ic_pdf_file), list.row(6).colour(R.id.file_type_img))
        // Row 7 has the Link type and shows the youtube icon. Its tap still opens the PDF viewer,
        // unlike content rows, which choose the screen by type.
        assertEquals(colourOf(R.drawable.ic_youtube), list.row(7).colour(R.id.file_type_img))
        assertOpens(click(list.row(7), R.id.store_item_list), OpenPDFFileActivity::class.java,
            "Url_link" to "https://files.example.com/reading-list.pdf", "File_Type" to "file")
    }

    @Test
    fun playerPlaysTheTappedLink() {
        // Row 4 is the Link-type content. Its captured intent is passed straight to buildActivity,
        // so the player gets the same extras the tap sent.
        val intent = click(start().row(4), R.id.store_item_list)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val video = shadowOf(player.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as VideoView)
        assertEquals("https://videos.example.com/statistics.mp4", video.videoURIString)
        // The shadow only records state, so START shows that start was called and does not mean
        // real playback happened.
        assertEquals(ShadowVideoView.START, video.currentVideoState)
    }

    @Test
    fun pdfScreenHandsTheLinkToThePdfViewerAndCloses() {
        val intent = click(start().row(6), R.id.store_item_list)
        val screen = Robolectric.buildActivity(OpenPDFFileActivity::class.java, intent).setup().get()
        // The intent that OpenPDFFileActivity started during onCreate, recorded on its own shadow.
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals(Uri.parse("https://files.example.com/grammar-workbook.pdf"), viewer.data)
        assertEquals("application/pdf", viewer.type)
        // finish ran inside onCreate, so the activity is already finishing once setup returns.
        assertTrue(screen.isFinishing)
    }
}
