/*
 * Publishes the captured PostEntity to the view model's click-more LiveData when clicked, so that
 * observers of that LiveData receive the post tied to this click.
 */
package com.talnero.post.view;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.talnero.post.bean.PostEntity;
import com.talnero.post.vm.PostEventViewModel;

final class BottomOperateMoreListener implements View.OnClickListener {
    final PostEntity entity;
    final BottomOperateView view;

    BottomOperateMoreListener(BottomOperateView view, PostEntity entity) {
        this.view = view;
        this.entity = entity;
    }

    @Override
    public final void onClick(View v) {
        PostEventViewModel viewModel = view.getMViewModel();
        // When either the view model or its LiveData is null, the click does nothing.
        if (viewModel != null) {
            MutableLiveData<PostEntity> moreEvent = viewModel.getClickMore();
            if (moreEvent != null) {
                // setValue must run on the main thread, which holds inside a click callback.
                moreEvent.setValue(entity);
            }
        }
    }
}
