/*
 * Full-screen dialog listing report reasons from a string array resource. onViewCreated wires one
 * view to a dismiss listener and another to a cancel listener. It also builds a
 * ReportReasonAdapter whose own listener is a ReasonSelectBridge made from this dialog, which
 * holds the caller's ReasonSelectListener. Each row's click passes its reason string to a
 * ReasonSelectRelay made from the adapter. Callers set the dialog listener with
 * setOnReasonSelectListener.
 */
package com.talnero.post.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnero.widget.dialog.base.BaseActionDialogFragment
import video.watchit.R

class ReportBottomDialog : BaseActionDialogFragment() {

    interface ReasonSelectListener {
        fun onReasonSelected(reason: String)
    }

    private lateinit var mAdapter: ReportReasonAdapter
    internal var mReasonSelectListener: ReasonSelectListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.run {
                // From Lollipop on, the translucent status flag is cleared and the window draws
                // its own system bar backgrounds; the window is then stretched to fill the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                }
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.he, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageView>(R.id.je).setOnClickListener(
            ReportBottomDialogDismissListener(this),
        )

        val recyclerView = view.findViewById<RecyclerView>(R.id.amh)
        // One row per array entry; an empty array shows an empty list.
        val data = resources.getStringArray(R.array.n)

        mAdapter = ReportReasonAdapter(data)
        mAdapter.setOnReasonSelectListener(ReasonSelectBridge(this))

        recyclerView.adapter = mAdapter

        view.findViewById<View>(R.id.qc).setOnClickListener(
            ReportBottomDialogCancelListener(this),
        )

    }

    fun setOnReasonSelectListener(listener: ReasonSelectListener) {
        mReasonSelectListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ReportReasonAdapter(private val reasons: Array<String>) : RecyclerView.Adapter<ReportReasonViewHolder>() {

        var mReasonSelectListener: Function1<String, Unit>? = null

        override fun getItemCount(): Int = reasons.size

        fun setOnReasonSelectListener(listener: Function1<String, Unit>) {
            mReasonSelectListener = listener
        }

        override fun onBindViewHolder(holder: ReportReasonViewHolder, position: Int) {
            // Only the last row hides its divider, e.g. with five reasons the row at position 4. A
            // new relay is made on every bind.
            holder.bind(reasons[position], position == reasons.lastIndex, ReasonSelectRelay(this))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportReasonViewHolder {
            return ReportReasonViewHolder(parent)
        }
    }

    class ReportReasonViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.n4, parent, false),
    ) {

        /**
         * Looked up once per holder, while the reason TextView is looked up on every bind.
         */
        private val mDivider = itemView.findViewById<View>(R.id.alk)

        fun bind(reason: String, isLast: Boolean, itemClick: Function1<String, Unit>) {
            itemView.findViewById<TextView>(R.id.ami).text = reason

            mDivider.visibility = if (isLast) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The listener is rebuilt on each bind, so a recycled row reports its current reason.
            itemView.setOnClickListener(StringCallbackClickListener(itemClick, reason))
        }
    }
}
