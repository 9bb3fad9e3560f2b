package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lenovo.anyshare.help.feedback.msg.adapter.FeedbackMessageListAdapter;
import com.talnero.sdkfeedback.FeedbackRepository;
import com.talnero.sdkfeedback.model.FeedbackMessage;

import funu.NetworkUtils;
import funu.TaskExecutor;

import java.util.Collections;
import java.util.List;

import video.watchit.R;

/**
 * One feedback session's chat: its messages from the server, oldest first, and the input that
 * sends the user's text into the session. Without a network a tip offers to turn it on.
 */
public class FeedbackMessageListFragment extends Fragment implements FeedbackInputController.MessageSendListener {
    Context mContext;
    FeedbackMessageListAdapter mAdapter;
    RecyclerView mRecyclerView;
    private String mPortal;
    private String mFeedbackId;
    private FeedbackInputController mInputController;

    public static FeedbackMessageListFragment newInstance(String portal, String feedbackId) {
        FeedbackMessageListFragment fragment = new FeedbackMessageListFragment();
        Bundle args = new Bundle();
        args.putString("portal", portal);
        args.putString("feedback_id", feedbackId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedback_message_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getContext();
        mPortal = getArguments().getString("portal");
        mFeedbackId = getArguments().getString("feedback_id");
        mRecyclerView = view.findViewById(R.id.feedback_message_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new FeedbackMessageListAdapter(Glide.with(this));
        mRecyclerView.setAdapter(mAdapter);
        View networkTip = view.findViewById(R.id.feedback_network_tip);
        networkTip.setVisibility(NetworkUtils.isConnected(mContext) ? View.GONE : View.VISIBLE);
        networkTip.setOnClickListener(new NetworkCheckClickListener(this));
        mInputController = new FeedbackInputController(this, this);
        TaskExecutor.execute(new TaskExecutor.Task("feedback_messages") {
            private List<FeedbackMessage> messages;

            @Override
            public void execute() throws Exception {
                messages = FeedbackRepository.getInstance().loadMessages(mFeedbackId);
            }

            @Override
            public void callback(Exception e) {
                if (e == null && isAdded()) {
                    mAdapter.insertMessagesAndNotify(messages);
                    scrollToBottom();
                }
            }
        });
    }

    @Override
    public void onTxtMessageSend(String text) {
        send(FeedbackRepository.getInstance().createTextMessage(mFeedbackId, text));
    }

    @Override
    public void onImgMessageSend(String[] paths) {
        FeedbackMessage message = FeedbackRepository.getInstance().createTextMessage(mFeedbackId, "");
        Collections.addAll(message.getImgUrls(), paths);
        send(message);
    }

    private void send(FeedbackMessage message) {
        mAdapter.insertMessageAndNotify(message);
        scrollToBottom();
        TaskExecutor.execute(new TaskExecutor.Task("feedback_send") {
            @Override
            public void execute() throws Exception {
                FeedbackRepository.getInstance().send(message, mPortal);
            }

            @Override
            public void callback(Exception e) {
                if (isAdded()) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mInputController.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mInputController.release();
    }

    private void scrollToBottom() {
        mRecyclerView.post(new ScrollToBottomTask(new ScrollHolder(this)));
    }
}
