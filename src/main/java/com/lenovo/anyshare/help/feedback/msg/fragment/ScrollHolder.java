package com.lenovo.anyshare.help.feedback.msg.fragment;

/** The chat that ScrollToBottomTask scrolls to its last message. */
class ScrollHolder {
    final FeedbackMessageListFragment fragment;

    ScrollHolder(FeedbackMessageListFragment fragment) {
        this.fragment = fragment;
    }
}
