/*
 * Builds one view per tag for a flow layout. Tags whose subType is "supertag" get their own text
 * color and background. All other tags share a default style.
 */
package com.talnero.minivideo.v2.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.talnero.entity.item.Tag
import com.talnero.widget.flowlayout.FlowLayout
import com.talnero.widget.flowlayout.TagAdapter
import video.watchit.R

class TagFlowAdapter(tags: List<Tag>) : TagAdapter<Tag>(tags) {
    override fun getView(layout: FlowLayout?, position: Int, t: Tag?): View {
        val tagView = LayoutInflater.from(layout?.context).inflate(R.layout.lf, layout, false)
        val tagNameTv: TextView = tagView.findViewById(R.id.yj)
        val tagBg = tagView.findViewById<View>(R.id.yh)
        layout?.apply {
            // A null tag, or a tag with a null subType, falls into the else branch and gets the
            // default style.
            when (t?.subType) {
                "supertag" -> {
                    tagNameTv.setTextColor(context.resources.getColor(R.color.h9))
                    tagBg.setBackgroundResource(R.drawable.hw)
                }
                else -> {
                    tagNameTv.setTextColor(context.resources.getColor(R.color.e4))
                    tagBg.setBackgroundResource(R.drawable.hs)
                }
            }
        }
        // The name is set after styling. A null tag leaves the text null.
        tagNameTv.text = t?.name

        return tagView
    }
}
