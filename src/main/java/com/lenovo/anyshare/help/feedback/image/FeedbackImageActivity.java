package com.lenovo.anyshare.help.feedback.image;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talnero.base.activity.BaseTitleActivity;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import video.watchit.R;

/**
 * Picks a picture of the device's media store for a feedback. The picked pictures go back as a
 * list of content items kept in AppContext under the result's "store_key".
 */
public class FeedbackImageActivity extends BaseTitleActivity {
    private final List<ContentItem> mImages = new ArrayList<>();

    public static Intent getStartIntent(Context context, String portal) {
        Intent intent = new Intent(context, FeedbackImageActivity.class);
        intent.putExtra("portal", portal);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_image_pick);
        setTitleText(R.string.feedback_pick_image);
        List<String> names = new ArrayList<>();
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(1));
                mImages.add(new ContentItem(ContentType.PHOTO, new JSONObject().put("id", cursor.getString(0))
                        .put("name", file.getName()).put("file_path", file.getPath()).put("size", file.length())));
                names.add(file.getName());
            }
        } catch (Exception e) {
            mImages.clear();
            names.clear();
        }
        ListView list = findViewById(R.id.feedback_image_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String key = AppContext.putObject(new ArrayList<>(Collections.singletonList(mImages.get(position))));
            setResult(RESULT_OK, new Intent().putExtra("store_key", key));
            finish();
        });
    }

    @Override
    public String getFeatureId() {
        return "Help";
    }

    @Override
    protected void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onRightButtonClick() {
    }
}
