/*
 * Connects the feedback chat's attach button, text field and send button to their listeners, and
 * passes outgoing messages to a MessageSendListener. Picking images starts an activity with
 * request code 2087. Its result comes back through handleActivityResult, which reads a ContentItem
 * list from AppContext under the returned store key and hands the list to an ImageCollectTask on
 * TaskExecutor. Calling release clears the listener, and the task checks for that before it
 * delivers anything.
 */
package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.AppContext;

import funu.TaskExecutor;

import java.util.List;

import video.watchit.R;

public class FeedbackInputController {
    MessageSendListener listener;
    private TextView attachButton;
    EditText inputText;
    TextView sendButton;

    public interface MessageSendListener {
        void onImgMessageSend(String[] strArr);

        void onTxtMessageSend(String str);
    }

    /**
     * The fragment's view must already exist, because all three widgets are looked up from it
     * here.
     */
    public FeedbackInputController(Fragment fragment, MessageSendListener messageSendListener) {
        this.listener = messageSendListener;
        View view = fragment.getView();
        this.attachButton = (TextView) view.findViewById(R.id.a_m);
        this.inputText = (EditText) view.findViewById(R.id.a_t);
        this.sendButton = (TextView) view.findViewById(R.id.a_n);
        this.attachButton.setOnClickListener(new PhotoPickClickListener(this, fragment));
        this.sendButton.setOnClickListener(new SendClickListener(this));
        this.inputText.addTextChangedListener(new InputTextWatcher(this));
    }

    public void release() {
        this.listener = null;
    }

    /**
     * Returns true for every result with request code 2087, including a cancelled one, one with an
     * empty store key and one with no images. Returns false for any other code.
     */
    public boolean handleActivityResult(int i, int i2, Intent intent) {
        List list;
        if (i != 2087) {
            return false;
        }
        if (i2 == -1) {
            String stringExtra = intent.getStringExtra("store_key");
            if (!TextUtils.isEmpty(stringExtra) && (list = (List) AppContext.get(stringExtra)) != null && !list.isEmpty()) {
                sendImages(list);
            }
        }
        return true;
    }

    public void sendImages(List<ContentItem> list) {
        TaskExecutor.submit(new ImageCollectTask(this, list));
    }
}
