/*
 * Shows a list of CourseDatum courses in store_item_layout rows with title, description, offer
 * price and a Glide-loaded thumbnail. Each row wires three taps. The row opens StoreDetailActivity
 * with the course id and subscription value. The edit view opens AddFolderActivity in edit mode
 * with the row index. The user view opens StoreStudentListActivity with the course id and price.
 * The edit_stud_li container is hidden when user_type is "4" and shown otherwise.
 */
package com.cymevia.logisticbookingapp.Adpater

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store.AddFolderActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store.StoreDetailActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Activity.Store.StoreStudentListActivity
import com.surpriseonlinelearningcentre.schoolmanagementsystem.Network.model.StoreList.CourseDatum
import com.surpriseonlinelearningcentre.schoolmanagementsystem.R

class StoreItemAdapter(
    var user_type: String,
    private var arrayList: List<CourseDatum>,
    private val context: Context
) : RecyclerView.Adapter<StoreItemAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.store_item_layout, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Each ""+ concatenation renders a null field as the text "null".
        holder.itemView.findViewById<TextView>(R.id.store_title_txt).text = ""+arrayList[position].courseTitle
        holder.itemView.findViewById<TextView>(R.id.store_desc_txt).text = ""+arrayList[position].courseDescription
        // The row shows courseOfferPrice, while the student-list tap passes coursePrice; these are
        // separate fields.
        holder.itemView.findViewById<TextView>(R.id.price_txt).text = ""+arrayList[position].courseOfferPrice

        // The thumbnail is passed to Glide as a string, and defaul_bg shows until it finishes
        // loading.
        Glide.with(context).load(""+arrayList[position].courseThumbnail).placeholder(context.resources.getDrawable(R.drawable.defaul_bg))
                .into(holder.itemView.findViewById<ImageView>(R.id.store_img))

        holder.itemView.findViewById<LinearLayout>(R.id.store_item_list).setOnClickListener(
            object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    val intent = Intent(context, StoreDetailActivity::class.java)
                    // Both extras are sent as text, so a value of 1 arrives as "1".
                    intent.putExtra("course_id", ""+arrayList[position].courseId)
                    intent.putExtra("is_purchase", ""+arrayList[position].mIs_subscribed)
                    // The new-task flag allows the launch from a non-Activity context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        )
        holder.itemView.findViewById<TextView>(R.id.store_edit_img).setOnClickListener(
                object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val intent = Intent(context, AddFolderActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("Edit", "yes")
                        // Sends the adapter position as text, not the course id, so the receiving
                        // screen gets only the row index.
                        intent.putExtra("position", ""+position)
                        context.startActivity(intent)
                    }
                }
        )
        holder.itemView.findViewById<TextView>(R.id.store_user_img).setOnClickListener(
                object : View.OnClickListener{
                    override fun onClick(p0: View?) {
                        val intent = Intent(context, StoreStudentListActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.putExtra("store_id", ""+arrayList[position].courseId)
                        intent.putExtra("store_amount", ""+arrayList[position].coursePrice)
                        context.startActivity(intent)
                    }
                }
        )

        // This is set on every bind, in both branches, because a recycled row keeps whatever
        // visibility it last had.
        if(user_type.equals("4")){
            holder.itemView.findViewById<LinearLayout>(R.id.edit_stud_li).visibility = View.GONE
        }else{
            holder.itemView.findViewById<LinearLayout>(R.id.edit_stud_li).visibility = View.VISIBLE
        }

    }
    /**
     * Holds nothing beyond itemView; child views are found anew on each bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
