package com.torlabex.comment.ui;

import com.torlabex.comment.interfaces.InputCallback;

/**
 * Passes the comment bar's events ({@link CommentInputView}'s send, close, word limit and emoji
 * events) on to a page that takes them as a {@link Listener} and a {@link CommentToolPanel.Listener}
 * (the post detail page's presenter); {@code InputKeyboard} sets it on the bar for such pages.
 */
public class CommentInputPanel implements InputCallback, WordLimitFilter.WordLimitListener,
        CommentInputView.OnEmojiEventListener {

    public interface Listener {
        /** The send button with the trimmed text; true when it was taken, so the input is cleared. */
        boolean onSendClick(String text);

        /** The bar was closed with this text still in it. */
        void onTextUpdated(String text);

        /** The bar's avatar was tapped: a page asks the user to sign in if needed. */
        void onLoginRequired();

        /** Whether the bar shows its row of usual emoji. */
        boolean supportsInput();

        /** The page's kept draft text, or null. */
        String getDraftText();

        /** The text reached the bar's word limit. */
        void showLimitToast();
    }

    Listener inputListener;
    CommentToolPanel.Listener toolListener;

    public void setInputListener(Listener listener) {
        inputListener = listener;
    }

    public void setToolListener(CommentToolPanel.Listener listener) {
        toolListener = listener;
    }

    /** Tells the tool listener that the bar was opened or closed. */
    public void notifyVisibility(boolean visible) {
        if (toolListener != null) {
            toolListener.onVisibilityChanged(visible);
        }
    }

    @Override
    public void sendText(String text) {
        if (inputListener != null) {
            inputListener.onTextUpdated(text);
        }
    }

    @Override
    public boolean isTextAllowed(String text) {
        return inputListener != null && inputListener.onSendClick(text);
    }

    @Override
    public boolean canSubmit() {
        return inputListener != null && inputListener.supportsInput();
    }

    @Override
    public void onWordLimitReached() {
        if (inputListener != null) {
            inputListener.showLimitToast();
        }
    }

    @Override
    public void onCloseClicked() {
        if (inputListener != null) {
            inputListener.onLoginRequired();
        }
    }

    @Override
    public void onEmojiInserted(int source, String emoji, int position) {
        if (toolListener != null) {
            toolListener.onEmojiClick(source, emoji, position);
        }
    }

    @Override
    public String getPendingText() {
        return inputListener == null ? null : inputListener.getDraftText();
    }

    /** The say-hi switch has no event under the panel's listeners. */
    @Override
    public void onSayHiChanged(boolean sayHi) {
    }
}
