/*
 * Builds the store screen from a bundled JSON asset. onCreate parses the file, uses Gson to turn
 * its three arrays into typed lists, and gives each list, along with the user type, to its own
 * adapter. The three adapters are chained in one ConcatAdapter inside a full-screen RecyclerView,
 * so all of the store is one scrolling list.
 */
package com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store

import android.app.Activity
import android.os.Bundle

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymevia.logisticbookingapp.Adpater.StoreContentItemAdapter
import com.cymevia.logisticbookingapp.Adpater.StoreItemAdapter
import com.cymevia.logisticbookingapp.Adpater.StorePDFItemAdapter
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreList.CourseDatum

/**
 * The launcher: lists the courses, contents and PDFs of assets/store.json one after another.
 * The intent's "user_type" extra decides whether the edit controls show.
 */
class StoreActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole asset is parsed once into a tree, and use closes the reader even if parsing
        // throws. The three lists below are then read from this tree.
        val store = assets.open("store.json").reader().use { JsonParser.parseReader(it).asJsonObject }
        val gson = Gson()
        val courses = gson.fromJson(store["courses"], Array<CourseDatum>::class.java).asList()
        val contents = gson.fromJson(store["contents"], Array<CourseContentDatum>::class.java).asList()
        val pdfs = gson.fromJson(store["pdfs"], Array<CourseContentDatum>::class.java).asList()
        // Concatenating with an empty string turns a missing extra into the text "null", so the
        // adapters always get a non-null user type.
        val user_type = ""+intent.getStringExtra("user_type")

        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter shows its adapters in argument order, so global positions run courses,
        // then contents, then PDFs. For example, 2 courses and 4 contents put the first PDF at
        // position 6.
        recyclerView.adapter = ConcatAdapter(
            StoreItemAdapter(user_type, courses, this),
            StoreContentItemAdapter(user_type, contents, this),
            StorePDFItemAdapter(user_type, pdfs, this)
        )
        setContentView(recyclerView)
    }
}
