/*
 * Fills a RecyclerView with course content rows from a list of CourseContentDatum, inflating
 * store_contentitem_layout for each row. Each bind sets the title, loads the thumbnail and a
 * file-type icon with Glide, and hides the edit icon when user_type is "4". Tapping the row opens
 * OpenPDFFileActivity for "PDF" content and PlayerActivity for anything else, passing the file
 * URL. Tapping the title area opens AddFolderActivity in edit mode with the row index. The list
 * and user_type are read at bind time, so a change shows only on rows bound after it.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store.AddFolderActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial.PlayerActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.surpriseonlinelearningcentre.schoolmanagementsystem.R

class StoreContentItemAdapter(
    var user_type: String,
    private var arrayList: List<CourseContentDatum>,
    private val context: Context
) : RecyclerView.Adapter<StoreContentItemAdapter.ViewHolder>() {

    /**
     * Inflates against parent so the row gets its layout params, with attachToRoot false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.store_contentitem_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty list gives zero rows, so onBindViewHolder is never called and no index is read.
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Both branches set visibility because a recycled holder keeps the state of the row it
        // last showed.
        if (user_type.equals("4")) {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility = View.VISIBLE
        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // failing.
        holder.itemView.findViewById<TextView>(R.id.store_title_txt).text = ""+arrayList[position].contentTitle

        // The gradient placeholder stays visible until the thumbnail finishes loading.
        Glide.with(context).load(arrayList[position].mThumbNail).placeholder(R.drawable.grdient_primary_color)
                .into(holder.itemView.findViewById<ImageView>(R.id.store_thumbanil_img))
        // Matching is exact and case-sensitive: only "PDF" gets the PDF icon, while "Video" and
        // any other value, such as "pdf", get the YouTube icon.
        if(arrayList[position].contentFileType.equals("Video")) {
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        } else if(arrayList[position].contentFileType.equals("PDF")){
            Glide.with(context).load(R.drawable.ic_pdf_file).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        } else{
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        }

        // The listener uses the position captured at bind time. Types other than "PDF"
        // go to PlayerActivity.
        holder.itemView.findViewById<LinearLayout>(R.id.store_item_list).setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    if(arrayList[position].contentFileType.equals("Video")) {
                        val intent = Intent(context, PlayerActivity::class.java)
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity run when context is not an
                        // Activity, such as an application context.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].contentFile)
                        intent.putExtra("File_Type", "video link")
                        context.startActivity(intent)
                    } else if(arrayList[position].contentFileType.equals("PDF")){
                        val intent = Intent(context, OpenPDFFileActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].contentFile)
                        // Only this branch tags the extra as "file"; both player branches send
                        // "video link" with the same URL extra.
                        intent.putExtra("File_Type", "file")
                        context.startActivity(intent)
                    } else{
                        val intent = Intent(context, PlayerActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].contentFile)
                        intent.putExtra("File_Type", "video link")
                        context.startActivity(intent)
                    }
                }
            }
        )
        // This listener is set whatever user_type is; only the edit icon's visibility depends on
        // it.
        holder.itemView.findViewById<RelativeLayout>(R.id.store_title_rel).setOnClickListener(
                object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val intent = Intent(context, AddFolderActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Edit", "yes")
                        // The index is sent as text, so row 2 arrives as the string "2" rather
                        // than as an Int extra.
                        intent.putExtra("position", ""+position)
                        context.startActivity(intent)
                    }
                }
        )

    }
    /**
     * Keeps no view references, so every bind looks up each child with findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
