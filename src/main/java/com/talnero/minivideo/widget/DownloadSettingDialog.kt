package com.talnero.minivideo.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import video.watchit.R

/**
 * The download resolution picker: the resolutions offered, the saved one checked. Picking another
 * hands it to the listener, which saves it.
 */
class DownloadSettingDialog : BaseActionDialogFragment() {

    interface OnResolutionSelectListener {
        fun onResolutionSelected(resolution: String)

        fun onDialogDismiss()
    }

    data class ResolutionItem(val resolution: String, var selected: Boolean)

    lateinit var mAdapter: SettingsAdapter
    private var listener: OnResolutionSelectListener? = null

    fun setOnResolutionSelectListener(listener: OnResolutionSelectListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.download_setting_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = SettingsAdapter { listener?.onResolutionSelected(it) }
        view.findViewById<RecyclerView>(R.id.download_setting_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            LoadResolutionsCoroutine(this@DownloadSettingDialog).load()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listener?.onDialogDismiss()
    }

    /** The rows; one is checked at a time. A pick by the user is reported, the saved one is not. */
    class SettingsAdapter(private val onSelected: (String) -> Unit) : RecyclerView.Adapter<SettingsViewHolder>() {
        private val items = mutableListOf<ResolutionItem>()

        fun setData(data: List<ResolutionItem>) {
            items.clear()
            items.addAll(data)
            notifyDataSetChanged()
        }

        fun setSelectPos(position: Int, fromSettings: Boolean) {
            if (position !in items.indices) {
                return
            }
            items.forEachIndexed { index, item -> item.selected = index == position }
            notifyDataSetChanged()
            if (!fromSettings) {
                onSelected(items[position].resolution)
            }
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingsViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.download_setting_item, parent, false)
            return SettingsViewHolder(view).also {
                view.setOnClickListener(SettingsItemClickListener(it, SettingSelectLambda(this)))
            }
        }

        override fun onBindViewHolder(holder: SettingsViewHolder, position: Int) {
            holder.bind(items[position])
        }
    }

    class SettingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: ResolutionItem) {
            itemView.findViewById<TextView>(R.id.download_setting_name).text = item.resolution
            itemView.isSelected = item.selected
            itemView.findViewById<View>(R.id.download_setting_check).visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = DownloadSettingDialog()
    }
}
