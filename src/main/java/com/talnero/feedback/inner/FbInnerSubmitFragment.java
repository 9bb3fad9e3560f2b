package com.talnero.feedback.inner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.lenovo.anyshare.help.feedback.image.FeedbackImageActivity;
import com.lenovo.anyshare.help.feedback.submit.dialog.FeedbackPhoneInputDialog;
import com.lenovo.anyshare.help.feedback.submit.view.ImageAttachLayout;
import com.talnero.content.base.ContentItem;
import com.talnero.core.lang.AppContext;
import com.talnero.core.lang.ContentType;
import com.talnero.core.utils.ui.ToastUtils;
import com.talnero.sdkfeedback.FeedbackRepository;
import com.talnero.sdkfeedback.api.FeedbackApi;
import com.talnero.sdkfeedback.model.FeedbackMessage;
import com.talnero.sdkfeedback.model.FeedbackSession;
import com.talnero.upload.UploadManager;
import com.talnero.upload.model.UploadEntity;
import com.talnero.upload.model.UploadRequest;

import funu.FeedbackManager;
import funu.TaskExecutor;
import funu.UploadRecordStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import video.watchit.R;

/**
 * The feedback form: what went wrong, up to three pictures and a phone number to answer on. The
 * pictures are uploaded first (the bar shows how far), then the feedback goes to the server with
 * their addresses, and the session it opens is kept in the app's feedback store.
 */
public class FbInnerSubmitFragment extends Fragment implements ImageAttachLayout.OperateListener {
    private static final int REQUEST_PICK_IMAGE = 2086;

    final Map<String, Long> mCompleteSizeMap = new HashMap<>();
    final Set<String> mFinishedSet = new HashSet<>();
    final List<ContentItem> mSelectedImages = new ArrayList<>();
    long mLastProgressUpdateTime;
    int mUploadProgress;
    boolean mUploadSuccess;
    int mZipProgress;
    int mShowProgress;
    ProgressBar mProgressBar;
    TextView mProgressText;
    private EditText mContentView;
    private ImageAttachLayout mAttachLayout;
    private View mSubmitButton;
    private FeedbackUploadListener mUploadListener;
    private String mContact;

    public static FbInnerSubmitFragment newInstance(Bundle args) {
        FbInnerSubmitFragment fragment = new FbInnerSubmitFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedback_submit, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentView = view.findViewById(R.id.feedback_submit_content);
        mAttachLayout = view.findViewById(R.id.feedback_submit_images);
        mProgressBar = view.findViewById(R.id.feedback_submit_progress);
        mProgressText = view.findViewById(R.id.feedback_submit_progress_text);
        mSubmitButton = view.findViewById(R.id.feedback_submit_button);
        mAttachLayout.setOperateListener(this);
        String content = getArguments() == null ? null : getArguments().getString("content");
        if (!TextUtils.isEmpty(content)) {
            mContentView.setText(content);
        }
        mSubmitButton.setOnClickListener(v -> askContact());
    }

    /** An empty feedback is not sent; else the phone number is asked for, then it goes out. */
    private void askContact() {
        if (mContentView.getText().toString().trim().isEmpty()) {
            ToastUtils.show(R.string.feedback_empty, 0);
            return;
        }
        FeedbackPhoneInputDialog dialog = new FeedbackPhoneInputDialog(portal());
        dialog.setOnDismissListener(new FeedbackPhoneInputDialog.OnDismissListener() {
            @Override
            public void onSubmit(String value) {
                mContact = value;
                startSubmit();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(getChildFragmentManager(), "feedback_phone");
    }

    private void startSubmit() {
        mSubmitButton.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressText.setVisibility(View.VISIBLE);
        mShowProgress = 0;
        mUploadProgress = 0;
        mUploadSuccess = false;
        mCompleteSizeMap.clear();
        mFinishedSet.clear();
        if (mSelectedImages.isEmpty()) {
            mUploadSuccess = true;
            notifyCheckUploadStatus();
            return;
        }
        if (mUploadListener == null) {
            mUploadListener = new FeedbackUploadListener(this);
        }
        UploadManager.getInstance().clearTag(mUploadListener.getTag());
        UploadManager.getInstance().addListener(mUploadListener);
        List<UploadRequest> requests = new ArrayList<>();
        for (ContentItem item : mSelectedImages) {
            requests.add(new UploadRequest.Builder().setModule("watchit").setScene("feedback").setFilePath(item.getFilePath())
                    .setContentType(ContentType.PHOTO).setTaskId(UUID.randomUUID().toString())
                    .setSource(mUploadListener.getTag()).build());
        }
        UploadManager.getInstance().upload(requests);
    }

    /** Uploaded pictures out of all, as a percentage; the bar is refreshed on the main thread. */
    void updateProgress() {
        mUploadProgress = mSelectedImages.isEmpty() ? 100 : mFinishedSet.size() * 100 / mSelectedImages.size();
        mLastProgressUpdateTime = System.currentTimeMillis();
        if (getActivity() != null) {
            getActivity().runOnUiThread(new ProgressUpdater(this));
        }
    }

    /** After the uploads: all done sends the feedback, a failed one lets the user try again. */
    void notifyCheckUploadStatus() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!mUploadSuccess) {
            activity.runOnUiThread(() -> {
                mSubmitButton.setEnabled(true);
                ToastUtils.show(R.string.feedback_submit_failed, 0);
            });
            return;
        }
        String content = mContentView.getText().toString().trim();
        Map<String, String> images = uploadedUrls();
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TaskExecutor.execute(new TaskExecutor.Task("feedback_submit") {
            @Override
            public void execute() throws Exception {
                String localId = UUID.randomUUID().toString();
                Pair<FeedbackSession, FeedbackMessage> pair = FeedbackApi.submitFeedback(portal(), args.getString("category"),
                        content, mContact, images.isEmpty() ? null : images, localId, null, null,
                        args.getString("extra"), false);
                if (pair.first != null && pair.second != null) {
                    FeedbackManager.getInstance().updateSession(pair.first);
                    pair.second.setLocalId(localId);
                    FeedbackManager.getInstance().updateStatus(pair.second, FeedbackMessage.SendStatus.SENT);
                }
            }

            @Override
            public void callback(Exception e) {
                if (!isAdded()) {
                    return;
                }
                mSubmitButton.setEnabled(true);
                if (e != null) {
                    ToastUtils.show(R.string.feedback_submit_failed, 0);
                    return;
                }
                ToastUtils.show(R.string.feedback_submitted, 0);
                requireActivity().finish();
            }
        });
    }

    /** The addresses that the server gave the uploaded pictures, by their upload keys. */
    private Map<String, String> uploadedUrls() {
        Map<String, String> urls = new LinkedHashMap<>();
        for (ContentItem item : mSelectedImages) {
            List<UploadEntity> uploads = UploadRecordStore.getInstance().findByPath(item.getFilePath());
            if (uploads.isEmpty()) {
                continue;
            }
            urls.put(FeedbackApi.buildKey("1", new File(item.getFilePath())), FeedbackRepository.addressOf(uploads.get(0)));
        }
        return urls;
    }

    private String portal() {
        return getArguments() == null ? null : getArguments().getString("portal");
    }

    @Override
    public void onAddClicked() {
        startActivityForResult(FeedbackImageActivity.getStartIntent(getContext(), "help_feedback_submit"), REQUEST_PICK_IMAGE);
    }

    @Override
    public void onRemoved(ContentItem data) {
        mSelectedImages.remove(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        List<ContentItem> picked = (List<ContentItem>) AppContext.get(data.getStringExtra("store_key"));
        if (picked != null && mSelectedImages.size() + picked.size() <= 3) {
            mSelectedImages.addAll(picked);
            mAttachLayout.addImages(picked);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUploadListener != null) {
            UploadManager.getInstance().removeListener(mUploadListener);
        }
    }
}
