/*
 * Picks a view type and holder for each row of the comment list, on top of the paging adapter
 * base. getBasicItemViewType turns each Comment2 into a type code, and onCreateBasicItemViewHolder
 * maps that code to a holder. The header and footer each get one fixed holder. The two methods
 * must agree on the codes: 1 is a top-level comment, 2 is any other item, 3 is a ReplyItem and 4
 * is an InsertedReplyItem.
 */
package com.talnero.comment;

import android.view.ViewGroup;

import com.talnero.base.adapter.CommonPageAdapter;
import com.talnero.base.holder.BaseFooterHolder;
import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.comment.viewholder.CommentFooterHolder;
import com.talnero.comment.viewholder.CommentHeaderViewHolder;
import com.talnero.comment.viewholder.CommentViewHolder;
import com.talnero.comment.viewholder.GuideViewHolder;
import com.talnero.comment.viewholder.ReplyViewHolder;
import com.talnero.comment.viewholder.ViewMoreViewHolder;

import funu.Comment2;
import funu.InsertedReplyItem;
import funu.ReplyItem;

public class CommentAdapter extends CommonPageAdapter<Comment2> {

    @Override
    public int getBasicItemViewType(int position) {
        // The instanceof checks come before isComment. Without that order, ReplyItem and
        // InsertedReplyItem rows would be filed as 1 or 2 by their isComment value.
        if(getBasicItem(position) instanceof ReplyItem){
            return 3;
        }

        if(getBasicItem(position) instanceof InsertedReplyItem){
            return 4;
        }

        return getBasicItem(position).isComment() ? 1 : 2;
    }

    @Override
    public BaseRecyclerViewHolder<Comment2> onCreateBasicItemViewHolder(ViewGroup parent, int viewType){
        // Type 2, and any code not handled here, falls through to ReplyViewHolder. A new type code
        // therefore needs its own branch, or it will render as a reply.
        if(viewType == 3){
            return new ViewMoreViewHolder(parent);
        }else if(viewType == 1) {
            return new CommentViewHolder(parent);
        }else if(viewType == 4){
            return new GuideViewHolder(parent);
        }
        return new ReplyViewHolder(parent);
    }

    /**
     * The viewType is ignored, so every header position gets a CommentHeaderViewHolder.
     */
    @Override
    public BaseRecyclerViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return new CommentHeaderViewHolder(parent);
    }


    /**
     * The viewType is ignored here too, so every footer position gets a CommentFooterHolder.
     */
    @Override
    public BaseFooterHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return new CommentFooterHolder(parent);
    }

}
