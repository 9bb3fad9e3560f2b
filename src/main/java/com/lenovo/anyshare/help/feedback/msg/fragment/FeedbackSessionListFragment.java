package com.lenovo.anyshare.help.feedback.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lenovo.anyshare.help.feedback.msg.adapter.FeedbackSessionListAdapter;
import com.talnero.base.util.EmptyViewHelper;
import com.talnero.sdkfeedback.FeedbackRepository;
import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.TaskExecutor;

import java.util.List;

import video.watchit.R;

/** The user's feedback sessions from the server, latest first; a row opens its chat. */
public class FeedbackSessionListFragment extends Fragment {
    FeedbackSessionListAdapter mAdapter;
    private EmptyViewHelper mEmptyHelper;

    public static FeedbackSessionListFragment newInstance(String portal) {
        FeedbackSessionListFragment fragment = new FeedbackSessionListFragment();
        Bundle args = new Bundle();
        args.putString("portal", portal);
        fragment.setArguments(args);
        return fragment;
    }

    /** Whether the page lists payment feedback (its "feedback_type" argument is 1, as the sessions' is). */
    boolean isPaymentFeedbackType() {
        return getArguments() != null && getArguments().getInt("feedback_type") == 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.feedback_session_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.feedback_session_list);
        mEmptyHelper = new EmptyViewHelper(view.findViewById(R.id.feedback_session_empty), new EmptyViewCallback(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FeedbackSessionListAdapter(Glide.with(this));
        recyclerView.setAdapter(mAdapter);
        TaskExecutor.execute(new TaskExecutor.Task("feedback_sessions") {
            private List<FeedbackSession> sessions;

            @Override
            public void execute() throws Exception {
                sessions = FeedbackRepository.getInstance().loadSessions();
            }

            @Override
            public void callback(Exception e) {
                if (!isAdded()) {
                    return;
                }
                boolean empty = e != null || sessions.isEmpty();
                mEmptyHelper.setVisible(empty);
                if (!empty) {
                    mAdapter.updateDataAndNotify(sessions, true);
                }
            }
        });
    }
}
