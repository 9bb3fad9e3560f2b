/*
 * Reply row that reuses the comment row with its own layout. After the base binding, it rewrites
 * the text as a prefix, the replied-to name and a colon in front of the content.
 */
package com.talnero.comment.viewholder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;

import funu.Comment2;

import video.watchit.R;

public class ReplyViewHolder extends CommentViewHolder{

    public ReplyViewHolder(ViewGroup parent) {
        super(parent, R.layout.kp);
    }

    @Override
    public void onUnbindViewHolder() {
        super.onUnbindViewHolder();
    }

    @Override
    public void onBindViewHolder(Comment2 item) {
        super.onBindViewHolder(item);

        Comment2.CommentEntityBuilder replyedU = item.replyTo;
        // Without a reply target, or with an empty name, the text set by the base binding stays.
        if (replyedU != null
                && !TextUtils.isEmpty(replyedU.name)) {
            String contentPrefix = getContext().getResources().getString(R.string.gb) + " ";
            int color = getContext().getResources().getColor(R.color.e4);
            SpannableStringBuilder spannableStrBldr = new SpannableStringBuilder(contentPrefix  + item.replyTo.name + ":" + item.content);
            // The colour spans the name and the colon, from the end of the prefix to prefix length
            // + name length + 1. For example, a 3-char prefix including its space and the name Ann
            // colour indices 3 to 7, which is "Ann:".
            spannableStrBldr.setSpan(new ForegroundColorSpan(color), contentPrefix.length(), contentPrefix.length() + item.replyTo.name.length() + 1,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mContent.setText(spannableStrBldr);
        }

    }
}
