package com.talnero.imageselector.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talnero.imageselector.adapter.ImagePreviewAdapter;
import com.talnero.imageselector.bean.Image;

import java.util.ArrayList;
import java.util.List;

import video.watchit.R;

/**
 * The pictures full screen, one a page, starting at the tapped one, with "n/total" above them.
 * The pictures are only viewed here: startPreview's flag (false from the picker's own preview)
 * changes nothing on this page.
 */
public class ImageSelectorPreviewActivity extends Activity {
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    public static void startPreview(Context context, List<Image> images, int position, boolean viewOnly) {
        if (context == null || images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImageSelectorPreviewActivity.class);
        intent.putExtra(EXTRA_IMAGES, new ArrayList<>(images));
        intent.putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_preview);
        List<Image> images = (List<Image>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        TextView indicator = findViewById(R.id.image_preview_indicator);
        ViewPager pager = findViewById(R.id.image_preview_pager);
        pager.setAdapter(new ImagePreviewAdapter(this, images));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int position = Math.max(0, Math.min(images.size() - 1, getIntent().getIntExtra(EXTRA_POSITION, 0)));
        pager.setCurrentItem(position, false);
        indicator.setText((position + 1) + "/" + images.size());
    }
}
