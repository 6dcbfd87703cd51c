/*
 * Shows a bottom-sheet dialog that lists the given packages in a three-column grid, each cell
 * showing the app's label and icon from the package manager. Building an instance creates and
 * shows the dialog at once, so the companion show only constructs one. A tap on a cell goes from
 * the view holder's click handler to notifyItemClicked, which hands the cell's view, adapter
 * position and item id to the optional listener. Positions index packageNames directly, so the
 * position the listener receives points back into the same list.
 */
package com.meldetro.contest.b

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meldetro.contest.ColorResources
import com.meldetro.contest.R

class AppPickerSheet(context: Activity,
                     val packageNames: List<String>, private val itemClickListener: AdapterView.OnItemClickListener?) {
    val packageManager: PackageManager
    val context: Context

    init {
        packageManager = context.packageManager
        this.context = context

        val bottomSheetDialog = BottomSheetDialog(context)
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent; setContentView below is what attaches it to the
        // dialog.
        val bottomSheetLayout = inflater.inflate(R.layout.bottom_sheet_recycleview, null)

        val recyclerView = bottomSheetLayout.findViewById<View>(R.id.bottom_sheet_recycler_view) as RecyclerView
        // Three vertical spans; a staggered grid puts each new cell in whichever column is
        // currently shortest, so cells of uneven height still pack tightly.
        recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        recyclerView.adapter = AppAdapter()

        bottomSheetDialog.setContentView(bottomSheetLayout)
        bottomSheetDialog.show()
    }

    fun notifyItemClicked(itemHolder: RecyclerView.ViewHolder) {
        // The parent AdapterView argument is always null here, so listeners must not rely on it.
        // adapterPosition can be RecyclerView.NO_POSITION (-1) if the item left the adapter before
        // the click was handled.
        itemClickListener?.onItemClick(null, itemHolder.itemView, itemHolder.adapterPosition, itemHolder.itemId)
    }

    private inner class AppItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val titleView: TextView
        val iconView: ImageView

        init {
            titleView = itemView.findViewById<View>(R.id.list_item_text_view) as TextView
            iconView = itemView.findViewById<View>(R.id.list_item_image_view) as ImageView

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            notifyItemClicked(this)
        }
    }

    private inner class AppAdapter : RecyclerView.Adapter<AppItemViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bottom_sheet_recycleview_item, null)
            return AppItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: AppItemViewHolder, position: Int) {
            // position stays below packageNames.size because getItemCount reports that size.
            val pkg = packageNames[position]
            try {
                val appInfo = packageManager.getApplicationInfo(pkg, 0)
                val name = packageManager.getApplicationLabel(appInfo)
                val icon = packageManager.getApplicationIcon(pkg)

                holder.titleView.text = name
                holder.titleView.setTextColor(ContextCompat.getColor(context, ColorResources.text))
                holder.iconView.setImageDrawable(icon)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }

        }

        override fun getItemCount(): Int {
            return packageNames.size
        }
    }

    companion object {
        fun show(context: Activity, mpackage: List<String>, onItemClickListener: AdapterView.OnItemClickListener) {
            AppPickerSheet(context, mpackage, onItemClickListener)
        }
    }
}
