/*
 * Manages a lazily built CommentInputView that is added to and removed from a caller-supplied
 * container, and relays the view's keyboard events to an InputCallback. The view gets this object
 * as its event listener, and canSubmit, isTextAllowed and sendText are forwarded to listener. That
 * listener is either the callback given to the first constructor or a CommentInputPanel created
 * when a panel listener is set. When a panel exists, it also receives word-limit and emoji events
 * and is told when the keyboard is shown or dismissed. Several methods do nothing until the view
 * is built, while insertText and the listener setters build it.
 */
package com.torlabex.comment;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Surface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.torlabex.comment.interfaces.InputCallback;
import com.torlabex.comment.ui.EmojiPanel;
import com.torlabex.comment.ui.CommentInputPanel;
import com.torlabex.comment.ui.CommentInputView;
import com.torlabex.comment.ui.CommentToolPanel;
import com.torlabex.comment.ui.WordLimitFilter;

import funu.NavigationBarUtils;

/**
 * 评论面板输入键盘
 */
public class InputKeyboard implements InputCallback {

    private Context context;
    private ViewGroup container;
    /**
     * Target of forwarded callbacks; getPanel overwrites it with the panel, so a callback from the
     * first constructor is replaced once any panel listener is set.
     */
    private InputCallback listener;
    private CommentInputView keyboardView;
    /** Set for a page that takes the bar's events as panel listeners; it is then the callback. */
    private CommentInputPanel panel;


    public InputKeyboard(Context context, ViewGroup providerView, InputCallback callback) {
        this.context = context;
        this.container = providerView;
        this.listener = callback;
    }

    /**
     * Starts with no callback; setListener then creates the panel, which becomes the callback.
     */
    public InputKeyboard(Context context, ViewGroup providerView, CommentInputPanel.Listener listener) {
        this(context, providerView, (InputCallback) null);
        setListener(listener);
    }

    /**
     * Creates the panel once and makes it the forwarding target; later calls return the same
     * panel.
     */
    private CommentInputPanel getPanel() {
        if (panel == null) {
            panel = new CommentInputPanel();
            listener = panel;
        }
        return panel;
    }

    public void setListener(CommentInputPanel.Listener inputListener) {
        getPanel().setInputListener(inputListener);
    }

    public void setListener(CommentToolPanel.Listener toolListener) {
        getPanel().setToolListener(toolListener);
    }

    /**
     * Builds the view on first use and registers this object for keyboard events. The panel is
     * wired for word-limit and emoji events only if it already exists at this moment, so panel
     * listeners must be set before the view is first built for the panel to receive them.
     */
    private CommentInputView getOrCreateKeyboard() {
        if (keyboardView == null) {
            keyboardView = new CommentInputView(context);
            keyboardView.setOnKeyboardEventListener(this);
            if (panel != null) {
                keyboardView.setOnWordLimitListener(panel);
                keyboardView.setOnEmojiClickListener(panel);
            }
        }
        return keyboardView;
    }

    /**
     * Does nothing when there is no container or the view was never built; otherwise the view
     * dismisses itself and the panel, if any, is told the keyboard is hidden.
     */
    public void resetKeyboard() {
        if (container == null || keyboardView == null) {
            return;
        }
        getOrCreateKeyboard().dismissAndNotify();
        if (panel != null) {
            panel.notifyVisibility(false);
        }
    }

    public ImageView getAvatarView() {
        if (keyboardView != null) {
            return keyboardView.getUserAvatarView();
        }
        return null;
    }

    /**
     * Checks the field first so that asking never builds the view; after that, it reports whether
     * the view is attached.
     */
    public boolean isKeyboardShowing() {
        if (keyboardView == null) {
            return false;
        }
        return getOrCreateKeyboard().isAttached();
    }

    public void switchMode() {
        if (keyboardView != null) {
            keyboardView.clearInput();
        }
    }

    /**
     * Marks the view to show once attached, then attaches it; the mark comes first so it is in
     * place when attachToContainer adds the view.
     */
    public void resetAndAttach() {
        getOrCreateKeyboard().markShowOnAttach();
        attachToContainer();
    }

    public void attachToContainer() {
        if (container == null) {
            return;
        }
        // A view that already has a parent cannot be added to another ViewGroup, so it is first
        // detached from wherever it is.
        if (getOrCreateKeyboard().getParent() != null) {
            ((ViewGroup) getOrCreateKeyboard().getParent()).removeView(getOrCreateKeyboard());
        }

        CommentInputView view = getOrCreateKeyboard();
        // Clears left and right padding set on an earlier attach while keeping top and bottom.
        view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());

        // When a navigation bar is shown, landscape rotations pad the side where the bar sits by
        // its height; for example, at ROTATION_90 a 126-pixel bar gives right padding 126. These
        // calls also set top and bottom padding to 0. The cast requires context to be an Activity
        // on this path.
        if (NavigationBarUtils.hasNavigationBar(context) && NavigationBarUtils.isNavigationBarShowing((Activity) context)) {
            int keyboardHeight = NavigationBarUtils.getNavigationBarHeight(context);
            Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            int rotation = display.getRotation();
            switch (rotation){
                case Surface.ROTATION_90: // 横屏 90° 时右侧留出边距
                    getOrCreateKeyboard().setPadding(0, 0, keyboardHeight, 0);
                    break;
                case Surface.ROTATION_270: // 横屏 270° 时左侧留出边距
                    getOrCreateKeyboard().setPadding(keyboardHeight, 0, 0, 0);
                    break;
                default:
                    break;
            }
        }

        // The view is added before the panel is told it is visible.
        container.addView(getOrCreateKeyboard());
        if (panel != null) {
            panel.notifyVisibility(true);
        }
    }

    /**
     * Returns false when there is no listener, so submission is blocked until a callback or panel
     * exists.
     */
    @Override
    public boolean canSubmit() {
        if (listener == null) {
            return false;
        }
        return listener.canSubmit();
    }

    /**
     * Builds the view if needed and hands it this listener, whether or not a panel is set.
     */
    public void setWordLimitListener(WordLimitFilter.WordLimitListener listener) {
        getOrCreateKeyboard().setOnWordLimitListener(listener);
    }

    /**
     * Sets the view's input text, building the view if needed.
     */
    public void insertText(String s) {
        getOrCreateKeyboard().setInputText(s);
    }

    /**
     * Sets only the input hint, and only on a view already built.
     */
    public void setInputText(String s) {
        if (keyboardView != null) {
            keyboardView.setInputHint(s);
        }
    }

    @Override
    public boolean isTextAllowed(String text) {
        if (listener == null) {
            return false;
        }
        return listener.isTextAllowed(text);
    }

    public void setEmojiClickListener(CommentInputView.OnEmojiEventListener emojiSelectListener) {
        getOrCreateKeyboard().setOnEmojiClickListener(emojiSelectListener);
    }

    /** Tells listener of each emoji put into the input, by its source list and place. */
    public void setEmojiListener(final EmojiPanel.OnEmojiClickListener listener) {
        // Wraps listener so only emoji insertions reach it; close and say-hi events are ignored
        // and no pending text is offered.
        setEmojiClickListener(new CommentInputView.OnEmojiEventListener() {
            @Override
            public void onCloseClicked() {
            }

            @Override
            public void onEmojiInserted(int source, String emoji, int position) {
                listener.onEmojiSelected(source, emoji, position);
            }

            @Override
            public void onSayHiChanged(boolean sayHi) {
            }

            @Override
            public String getPendingText() {
                return null;
            }
        });
    }

    @Override
    public void sendText(String text) {
        // Text is dropped when no listener is set.
        if (listener == null) {
            return;
        }
        listener.sendText(text);
    }
}
