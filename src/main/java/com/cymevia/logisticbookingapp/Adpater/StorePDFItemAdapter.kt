/*
 * Lists CourseContentDatum items in the same store_contentitem_layout as the general content
 * adapter, but every row tap opens OpenPDFFileActivity. The file-type icon still follows
 * contentFileType, so a "Video" row shows the YouTube icon yet opens the PDF viewer. Each bind
 * also logs the thumbnail URL and hides the edit icon when user_type is "4".
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.StudyMaterial.OpenPDFFileActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreContent.CourseContentDatum
import com.surpriseonlinelearningcentre.schoolmanagementsystem.R

class StorePDFItemAdapter(
    var user_type: String,
    private var arrayList: List<CourseContentDatum>,
    private val context: Context
) : RecyclerView.Adapter<StorePDFItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.store_contentitem_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The thumbnail is stringified before loading, and the gradient placeholder is taken from
        // resources to show until it loads.
        Glide.with(context).load(""+arrayList[position].mThumbNail).placeholder(context.resources.getDrawable(R.drawable.grdient_primary_color))
                .into(holder.itemView.findViewById<ImageView>(R.id.store_thumbanil_img))
        // Logs at error level with tag "Thumnil" on every bind, including rebinds after scrolling.
        Log.e("Thumnil", " "+arrayList[position].mThumbNail)

        // Visibility is set in both branches so a recycled row never keeps a hidden or shown state
        // from its previous item.
        if (user_type.equals("4")) {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility = View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.content_edit_img).visibility = View.VISIBLE
        }
        holder.itemView.findViewById<TextView>(R.id.store_title_txt).text = ""+arrayList[position].contentTitle

        // Case-sensitive: only exactly "PDF" gets the PDF icon, and all other values, including
        // "pdf", get the YouTube icon.
        if(arrayList[position].contentFileType.equals("Video")) {
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        } else if(arrayList[position].contentFileType.equals("PDF")){
            Glide.with(context).load(R.drawable.ic_pdf_file).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        } else{
            Glide.with(context).load(R.drawable.ic_youtube).into(holder.itemView.findViewById<ImageView>(R.id.file_type_img))
        }

        holder.itemView.findViewById<LinearLayout>(R.id.store_item_list).setOnClickListener(
                object : View.OnClickListener{
                    // There is no contentFileType check here; each row sends its contentFile URL
                    // with File_Type "file".
                    override fun onClick(p0: View?) {
                        val intent = Intent(context, OpenPDFFileActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Url_link", arrayList[position].contentFile)
                        intent.putExtra("File_Type", "file")
                        context.startActivity(intent)
                    }

                }

        )

    }
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
