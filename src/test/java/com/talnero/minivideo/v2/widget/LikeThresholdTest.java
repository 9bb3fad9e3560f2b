package com.talnero.minivideo.v2.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.talnero.entity.item.SZItem;

import funu.LikeThreshold;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.watchit.R;

/** The video page's like button: a video liked more often than the threshold gets the fire like, others the heart. */
@RunWith(RobolectricTestRunner.class)
public class LikeThresholdTest {

    @Test
    public void overTheThresholdTheLikeIsFireAtItTheHeart() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoOperateView view = new VideoOperateView(activity);
        ImageView like = view.getLikeBtn();

        view.bindData(item(LikeThreshold.getValue() + 1));
        assertEquals(R.drawable.r3, shadowOf(like.getDrawable()).getCreatedFromResId());

        view.bindData(item(LikeThreshold.getValue()));
        assertEquals(R.drawable.aa3, shadowOf(like.getDrawable()).getCreatedFromResId());
    }

    private static SZItem item(long likes) throws Exception {
        return new SZItem(new JSONObject().put("id", "v1").put("like_count", likes));
    }
}
