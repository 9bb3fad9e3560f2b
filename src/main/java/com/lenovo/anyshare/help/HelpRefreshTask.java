package com.lenovo.anyshare.help;

import com.talnero.sdkfeedback.FeedbackRepository;
import com.talnero.sdkfeedback.model.FeedbackSession;

import funu.TaskExecutor;

/**
 * The general-help title's three-tap refresh: reads the user's feedback sessions from the server
 * again and shows the header's unread marker when one of them (payment sessions aside) is unread.
 * A failed read leaves the marker as it is.
 */
class HelpRefreshTask extends TaskExecutor.Task {
    final HelpHeaderView header;
    private boolean unread;

    HelpRefreshTask(HelpHeaderView helpHeaderView) {
        super("help_refresh");
        this.header = helpHeaderView;
    }

    @Override
    public void execute() throws Exception {
        for (FeedbackSession session : FeedbackRepository.getInstance().loadSessions()) {
            unread |= session.isUnread() && session.getFeedbackType() != 1;
        }
    }

    @Override
    public void callback(Exception e) {
        if (e == null) {
            header.setInfoViewVisible(unread);
        }
    }
}
