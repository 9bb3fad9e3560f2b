package funu;

import android.view.View;

import com.talnero.base.holder.BaseRecyclerViewHolder;
import com.talnero.entity.card.SZCard;

/**
 * A feed row that shows a video card and plays its video in place.
 */
public abstract class VideoCardHolder extends BaseRecyclerViewHolder<SZCard> {
    protected VideoCardHolder(View itemView) {
        super(itemView);
    }
}
