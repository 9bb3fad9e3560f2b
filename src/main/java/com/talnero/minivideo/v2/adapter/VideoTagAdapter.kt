package com.talnero.minivideo.v2.adapter

import android.view.View
import android.widget.TextView
import com.talnero.entity.item.Tag
import com.talnero.widget.flowlayout.FlowLayout
import com.talnero.widget.flowlayout.TagAdapter

/** The video's tags as "#name" labels for its TagFlowLayout. */
class VideoTagAdapter(keywords: List<Tag>) : TagAdapter<Tag>(keywords) {
    override fun getView(parent: FlowLayout, position: Int, t: Tag): View {
        return TextView(parent.context).apply {
            text = "#" + t.name
            setPadding(16, 8, 16, 8)
            setTextColor(0xFF1E88E5.toInt())
        }
    }
}
