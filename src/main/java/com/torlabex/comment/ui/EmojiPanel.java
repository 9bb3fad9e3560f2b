package com.torlabex.comment.ui;

/**
 * The comment input's emoji panel, as its listeners see it.
 */
public final class EmojiPanel {
    private EmojiPanel() {
    }

    /** An emoji was chosen: from the panel's choice list choiceType, at emotionType's place. */
    public interface OnEmojiClickListener {
        void onEmojiSelected(int choiceType, String emoji, int emotionType);
    }
}
