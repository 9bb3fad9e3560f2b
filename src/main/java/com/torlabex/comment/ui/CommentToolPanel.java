package com.torlabex.comment.ui;

/**
 * The comment bar's tools (its emoji rows and panel) as a page listens to them; the bar's events
 * reach the listener through {@link CommentInputPanel}.
 */
public interface CommentToolPanel {

    interface Listener {
        /**
         * An emoji was put into the input.
         *
         * @param code      where it was picked: 1 the usual emoji row, 2 the emoji panel
         * @param cursorPos its place in the usual emoji row, -1 from the panel
         */
        void onEmojiClick(int code, String displayText, int cursorPos);

        /** The bar was opened (true) or closed (false). */
        void onVisibilityChanged(boolean visible);
    }
}
