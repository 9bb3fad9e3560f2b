/*
 * Comment input bar that switches between the soft keyboard and an emoji panel sized to the last
 * measured keyboard height. A global layout listener on the activity's decor view compares the
 * window height with the visible frame to detect the keyboard. It then animates the bottom panel's
 * margin to sit above the keyboard, or detaches the view and sends the text when the keyboard
 * closes without the toggle button. Small helper classes keep a reference back to this view and
 * call its package-private methods and fields for emoji taps, word-limit events, focus and delayed
 * hiding. The view's context must be an Activity, since attach, detach and the layout checks cast
 * it.
 */
package com.torlabex.comment.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.talnero.core.utils.Utils;
import com.talnero.core.utils.ui.DensityUtils;
import funu.Emoji;
import funu.KeyboardHeightStore;

import com.torlabex.comment.interfaces.InputCallback;

import video.watchit.R;

public class CommentInputView extends LinearLayout implements View.OnClickListener {

    /**
     * Minimum gap between accepted clicks: of taps at 1000 ms and 1300 ms only the first is
     * accepted, since 300 < 500.
     */
    private final int clickDebounceMs = 500;
    /**
     * Maximum text length; the input filter takes this value when views are built, while
     * insertEmoji and the pending-text merge read it on each call.
     */
    int wordLimit = 150;

    // Views
    private UsualEmojiLayout usualEmojiLayout;
    private ImageView sendButton;
    private ImageView keyboardToggleView;
    EditText inputEditText;
    private LinearLayout emojiContainer;
    EmojiPageDot pageDot;
    private ViewPager emojiPager;
    private ImageView userAvatarView;
    LinearLayout bottomPanel;

    // State
    private long lastClickTime;
    /**
     * Set while the toggle button drives the keyboard change, so the next keyboard hide is not
     * taken as the user dismissing input.
     */
    private boolean keyboardToggled;
    private boolean keyboardVisible;
    /**
     * Starts from KeyboardHeightStore and is replaced, and stored back, each time
     * onKeyboardLayoutChanged measures a new keyboard overlap.
     */
    private int keyboardHeight;
    /**
     * Cleared on detach; HidePanelTask checks it before touching the panel.
     */
    boolean attached;
    /**
     * Whether the keyboard was already up at attach time; only then is the navigation bar height
     * subtracted in onKeyboardLayoutChanged.
     */
    private boolean keyboardShown;
    private boolean showOnAttach;
    /**
     * Visible-frame bottom at the last keyboard-up layout pass, used to skip repeat passes that
     * change nothing.
     */
    private int lastVisibleBottom;
    private InputCallback keyboardEventListener;

    // Pending text state
    String textBeforeCursor;
    /**
     * Text around the cursor saved by the first flash tap and reused by later taps until
     * clearPendingText nulls all three; mergedText holds the last merge.
     */
    String textAfterCursor;
    String mergedText;

    // Listeners
    OnEmojiEventListener emojiClickListener;
    WordLimitFilter.WordLimitListener wordLimitListener;

    private WordLimitFilter.WordLimitListener internalWordLimitCallback;
    private EmojiViewPagerAdapter.OnPagerActionListener emojiCallback;

    public interface OnEmojiEventListener {
        void onCloseClicked();
        void onEmojiInserted(int source, String emoji, int position);
        void onSayHiChanged(boolean sayHi);
        String getPendingText();
    }

    public CommentInputView(Context context) {
        this(context, null);
    }

    public CommentInputView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommentInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // internalWordLimitCallback must exist before initViews builds the WordLimitFilter around
        // it; the other two are only read later.
        globalLayoutListener = new KeyboardLayoutListener(this);
        internalWordLimitCallback = new WordLimitCallback(this);
        emojiCallback = new EmojiCallbackBridge(this);
        initViews();
        initConfig();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Sampled once here; decides whether onKeyboardLayoutChanged subtracts the navigation bar
        // height.
        keyboardShown = isKeyboardShowing();
        ((Activity) getContext()).getWindow().getDecorView()
                .getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        setVisibility(View.VISIBLE);
        // One-shot request from markShowOnAttach: open the emoji panel instead of the keyboard,
        // sized to the stored keyboard height, or 239 dp when none has been measured.
        if (showOnAttach) {
            showOnAttach = false;
            int h = keyboardHeight == 0 ? DensityUtils.dpToPx(239.0f) : keyboardHeight;
            keyboardToggleView.setSelected(true);
            showEmojiPanel(h);
            animatePanelHeight(h);
        } else {
            // Otherwise open the soft keyboard; the layout listener registered above then sees it
            // appear.
            toggleSoftKeyboard();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ((Activity) getContext()).getWindow().getDecorView()
                .getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        // The decor view outlives this view, so the listener must be removed here; attached
        // turning false stops a pending HidePanelTask from acting.
        attached = false;
    }

    @Override
    public void onClick(View v) {
        // Clicks within clickDebounceMs of the last accepted one are dropped; lastClickTime moves
        // only on accepted clicks.
        long now = System.currentTimeMillis();
        if (now - lastClickTime < clickDebounceMs) return;
        lastClickTime = now;

        int id = v.getId();
        // Cleared on every accepted click and set again only on the toggle branch.
        keyboardToggled = false;

        if (id == R.id.k9 || id == R.id.ka) {
            // Marked before the keyboard flips so onKeyboardLayoutChanged does not detach the view
            // when the keyboard hides for the emoji panel; if the keyboard is up, the panel takes
            // its place at its height.
            keyboardToggled = true;
            keyboardToggleView.setSelected(keyboardVisible);
            if (keyboardVisible) showEmojiPanel(keyboardHeight);
            toggleSoftKeyboard();
        } else if (id == R.id.aq0 || id == R.id.aq1) {
            // The send button is selected only while the text is not blank, so blank input never
            // reaches submitText.
            if (!sendButton.isSelected()) return;
            String text = inputEditText.getText().toString().trim();
            submitText(text);
        } else if (id == R.id.apy) {
            if (emojiClickListener != null) emojiClickListener.onCloseClicked();
        } else {
            // Any other registered click, including a click on this view itself, closes the bar
            // and sends the trimmed text.
            detachFromParent();
            notifyTextChanged(inputEditText.getText().toString().trim());
        }
    }

    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.vq, this, true);

        usualEmojiLayout = findViewById(R.id.b1b);
        usualEmojiLayout.setOnEmojiClickListener(new UsualEmojiCallback(this));

        // No keyboard listener can be set during construction, so the common-emoji row starts
        // hidden; updateEmojiBarVisibility checks again later.
        usualEmojiLayout.setVisibility(keyboardEventListener != null && keyboardEventListener.canSubmit()
                ? View.VISIBLE : View.GONE);

        bottomPanel = findViewById(R.id.aq3);
        emojiPager = findViewById(R.id.q7);

        sendButton = findViewById(R.id.aq0);
        // Stays unselected until updateSendButtonState sees non-blank text, which onClick requires
        // before submitting.
        sendButton.setSelected(false);

        keyboardToggleView = findViewById(R.id.k9);
        inputEditText = findViewById(R.id.aq2);

        // The filter copies wordLimit as it stands now and reports rejected input through
        // internalWordLimitCallback.
        WordLimitFilter filter = new WordLimitFilter(wordLimit, internalWordLimitCallback);
        inputEditText.setFilters(new InputFilter[]{filter});
        inputEditText.addTextChangedListener(new InputTextWatcher(this));

        emojiContainer = findViewById(R.id.q6);
        pageDot = findViewById(R.id.p9);

        sendButton.setOnClickListener(this);
        keyboardToggleView.setOnClickListener(this);
        findViewById(R.id.ka).setOnClickListener(this);
        findViewById(R.id.aq1).setOnClickListener(this);
        // Clicks on the bar itself fall through to the last branch of onClick.
        setOnClickListener(this);
        userAvatarView = findViewById(R.id.apy);
        userAvatarView.setOnClickListener(this);
    }

    public void initConfig() {
        keyboardHeight = KeyboardHeightStore.getHeight();
    }

    private void toggleSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager)
                getContext().getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard between shown and hidden rather than forcing one state, which is why
        // resetInput checks keyboardVisible before calling it.
        imm.toggleSoftInput(0, 0);
    }

    public void setInputHint(String hint) {
        inputEditText.setHint(hint);
    }

    public void setInputText(String text) {
        inputEditText.setText(text);
        // Moves the cursor after the new text; a null text fails on the length call.
        inputEditText.setSelection(text.length());
    }

    public void clearInput() {
        inputEditText.setText("");
    }

    /**
     * Puts the bar back in its closed state: emoji panel hidden, bottom margin zero, keyboard
     * hidden if it was up, default hint when the field is blank, and the pending flash-text split
     * discarded.
     */
    public void resetInput() {
        hideEmojiPanel();
        resetPanelMargin();
        keyboardToggleView.setSelected(false);
        if (keyboardVisible) {
            toggleSoftKeyboard();
            keyboardVisible = false;
        }
        keyboardToggled = false;
        if (TextUtils.isEmpty(inputEditText.getText().toString().trim())) {
            inputEditText.setHint(getResources().getString(R.string.abp));
        }
        clearPendingText();
    }

    public void dismissAndNotify() {
        detachFromParent();
        // Sends the text untrimmed, unlike the click path.
        notifyTextChanged(inputEditText.getText().toString());
    }

    public void clearPendingText() {
        textBeforeCursor = textAfterCursor = mergedText = null;
        usualEmojiLayout.showFlashSayHi();
    }

    public void setEditTextWordLimit(int limit) { wordLimit = limit; }
    public void setOnEmojiClickListener(OnEmojiEventListener listener) { emojiClickListener = listener; }
    public void setOnKeyboardEventListener(InputCallback listener) { keyboardEventListener = listener; }
    /**
     * Read and cleared by the next onAttachedToWindow.
     */
    public void markShowOnAttach() { showOnAttach = true; }
    public void setOnWordLimitListener(WordLimitFilter.WordLimitListener listener) { wordLimitListener = listener; }
    public ImageView getUserAvatarView() { return userAvatarView; }
    /**
     * Checks for a parent, not window attachment; the attached field tracks the latter.
     */
    public boolean isAttached() { return getParent() != null; }

    // ---- package-private for the listener classes ----

    final void onKeyboardLayoutChanged() {
        // Runs on every decor layout pass. The keyboard overlap is the decor height minus the
        // visible-frame bottom, less the navigation bar when keyboardShown; for example, decor
        // 2340, no nav bar and visible bottom 1500 give 840.
        Rect visibleFrame = new Rect();
        Activity activity = (Activity) getContext();
        View decorView = activity.getWindow().getDecorView();
        int totalHeight = decorView.getHeight();
        View content = decorView.findViewById(android.R.id.content);
        if (content == null) return;
        content.getWindowVisibleDisplayFrame(visibleFrame);
        int navBarHeight = keyboardShown ? Utils.getNavigationBarHeight() : 0;
        int overlap = totalHeight - navBarHeight - visibleFrame.bottom;

        // No overlap means the keyboard is down; only the first such pass after it was up acts,
        // and unless the toggle button caused it the bar detaches and sends its text.
        if (overlap == 0) {
            if (!keyboardVisible) return;
            keyboardVisible = false;
            if (!keyboardToggled) {
                keyboardToggled = false;
                detachFromParent();
                notifyTextChanged(inputEditText.getText().toString());
            }
        } else {
            // Repeated passes at the same visible bottom change nothing.
            if (keyboardVisible && lastVisibleBottom == visibleFrame.bottom) return;
            lastVisibleBottom = visibleFrame.bottom;
            keyboardToggled = false;
            keyboardVisible = true;
            int gap = lastVisibleBottom == 0
                    ? 0
                    : totalHeight - visibleFrame.bottom - navBarHeight;
            // A zero visible bottom yields no usable height, so this pass only requests focus.
            if (lastVisibleBottom == 0) {
                requestInputFocusDelayed();
            } else {
                // In the example above, 840 becomes the keyboard height, is saved through
                // KeyboardHeightStore, and the bottom panel's margin animates up to it.
                keyboardHeight = gap;
                KeyboardHeightStore.setHeight(keyboardHeight);
                if (keyboardHeight > 0) {
                    animatePanelHeight(keyboardHeight);
                    updateEmojiBarVisibility();
                }
            }
            // The keyboard is up, so the toggle drops its selected state.
            keyboardToggleView.setSelected(false);
        }
    }

    final void hideEmojiPanel() {
        // Only sets INVISIBLE, so the container keeps its height and isEmojiPanelShown stays true
        // for the next show.
        if (emojiContainer.getVisibility() == View.INVISIBLE) return;
        emojiContainer.setVisibility(View.INVISIBLE);
    }

    final void requestInputFocusDelayed() {
        inputEditText.postDelayed(new FocusInputTask(this), 50L);
    }

    private void updateEmojiBarVisibility() {
        usualEmojiLayout.setVisibility(keyboardEventListener != null && keyboardEventListener.canSubmit()
                ? View.VISIBLE : View.GONE);
        // Hides the emoji panel after 200 ms, the same length as the margin animation, so the
        // panel stays until the margin has moved.
        postDelayed(new HidePanelTask(this), 200L);
    }

    private void detachFromParent() {
        ViewParent parent = getParent();
        if (parent == null) return;
        // Resets input and closes the keyboard before removal; if the view is in a window, removal
        // then triggers onDetachedFromWindow, which drops the layout listener.
        resetInput();
        ((ViewGroup) parent).removeView(this);
    }

    private void notifyTextChanged(String text) {
        if (keyboardEventListener != null) {
            keyboardEventListener.sendText(text);
        }
    }

    private void submitText(String text) {
        // Without a keyboard listener the text is always accepted; the field and hint reset only
        // on acceptance, and the text goes nowhere but isTextAllowed.
        boolean allow = keyboardEventListener == null || keyboardEventListener.isTextAllowed(text);
        if (allow) {
            inputEditText.setText("");
            inputEditText.setHint(getResources().getString(R.string.abp));
        }
    }

    private void animatePanelHeight(int targetMargin) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        // Already at the target margin: no animation runs and focus is kept.
        if (lp.bottomMargin == targetMargin) return;
        clearInputFocus();
        // The animator runs from 0 to 1 and PanelHeightAnimator scales the target by it, so the
        // margin always starts from zero.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(200L);
        animator.addUpdateListener(new PanelHeightAnimator(this, targetMargin));
        animator.addListener(new PanelAnimatorListener(this));
        animator.start();
    }

    private void clearInputFocus() { inputEditText.clearFocus(); }

    private void showEmojiPanel(int targetMargin) {
        usualEmojiLayout.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.VISIBLE);
        // The first show builds the pager adapter at this height; later shows only resize, since
        // the container keeps its height while hidden.
        if (isEmojiPanelShown()) {
            resizeEmojiPanel(targetMargin);
        } else {
            layoutEmojiPanel(targetMargin);
            pageDot.setDotCount(emojiPager.getAdapter().getCount());
        }
    }

    private void layoutEmojiPanel(int containerHeight) {
        ViewGroup.LayoutParams containerLp = emojiContainer.getLayoutParams();
        containerLp.height = containerHeight;

        int dotHeight = pageDot.getLayoutParams().height;
        LinearLayout.LayoutParams dotLp = (LinearLayout.LayoutParams) pageDot.getLayoutParams();
        // For example, container 840, dot height 30, dot bottom margin 10 and pager padding 20 top
        // and bottom leave 760 px for the pages; the width is screen 1080 minus 40 side padding,
        // so 1040.
        int availableHeight = containerHeight - dotHeight - dotLp.bottomMargin
                - emojiPager.getPaddingTop() - emojiPager.getPaddingBottom();
        int screenWidth = Utils.getScreenWidth(getContext());
        int padding = emojiPager.getPaddingStart() + emojiPager.getPaddingEnd();
        int availableWidth = screenWidth - padding;

        EmojiViewPagerAdapter adapter = new EmojiViewPagerAdapter(getContext());
        adapter.setSize(availableWidth, availableHeight);
        adapter.setClickListener(emojiCallback);
        emojiPager.setAdapter(adapter);
        emojiPager.addOnPageChangeListener(new EmojiPageChangeListener(this));
        emojiContainer.setLayoutParams(containerLp);
    }

    private void resizeEmojiPanel(int containerHeight) {
        // Already at this height: nothing to redo.
        if (emojiContainer.getHeight() == containerHeight) return;
        int screenWidth = Utils.getScreenWidth(getContext());
        int padding = emojiPager.getPaddingStart() + emojiPager.getPaddingEnd();
        int availableWidth = screenWidth - padding;
        int dotHeight = pageDot.getLayoutParams().height;
        LinearLayout.LayoutParams dotLp = (LinearLayout.LayoutParams) pageDot.getLayoutParams();
        int availableHeight = containerHeight - dotHeight - dotLp.bottomMargin
                - emojiPager.getPaddingTop() - emojiPager.getPaddingBottom();
        // Reuses the adapter set by layoutEmojiPanel, which must have run first.
        EmojiViewPagerAdapter adapter = (EmojiViewPagerAdapter) emojiPager.getAdapter();
        adapter.setSize(availableWidth, availableHeight);
        adapter.forceChangeLayoutSize();
        emojiContainer.getLayoutParams().height = containerHeight;
        emojiPager.requestLayout();
    }

    private void resetPanelMargin() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomPanel.getLayoutParams();
        lp.bottomMargin = 0;
        bottomPanel.requestLayout();
    }

    private boolean isEmojiPanelShown() {
        // The height is zero until layoutEmojiPanel sets it, and hiding never clears it.
        return emojiContainer.getLayoutParams().height > 0;
    }

    void insertEmoji(String emoji) {
        // Reserves two chars before inserting: with the limit of 150 and 149 chars typed, 151 >
        // 150, so nothing is inserted and the word-limit listener is told.
        if (inputEditText.getText().length() + 2 > wordLimit) {
            internalWordLimitCallback.onWordLimitReached();
            return;
        }
        float size = getResources().getDimension(R.dimen.a9g);
        // The size is in pixels (dip false), taken from the dimension resource.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) size, false);
        int start = inputEditText.getSelectionStart();
        int end = inputEditText.getSelectionEnd();
        // A selection is replaced by the emoji and a collapsed cursor inserts at its place; either
        // way the emoji begins at start.
        if (start == end) {
            inputEditText.getText().insert(start, emoji);
        } else {
            inputEditText.getText().replace(start, end, emoji);
        }
        // INCLUSIVE_EXCLUSIVE lets the span grow over text typed at its start but not at its end.
        inputEditText.getText().setSpan(sizeSpan, start, start + emoji.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * A collapsed cursor deletes two chars when Emoji.isInvalidXmlChar flags the char before it,
     * otherwise one. A selection deletes just the selected range.
     */
    final void deleteBeforeCursor() {
        int start = inputEditText.getSelectionStart();
        int end = inputEditText.getSelectionEnd();
        if (start == end) {
            // Nothing before the cursor to delete.
            if (start == 0) return;
            if (Emoji.isInvalidXmlChar(inputEditText.getText().charAt(start - 1))) {
                inputEditText.getText().delete(start - 2, start);
            } else {
                inputEditText.getText().delete(start - 1, start);
            }
        } else {
            inputEditText.getText().delete(start, end);
        }
    }

    /**
     * Unlike onKeyboardLayoutChanged, no navigation bar height is subtracted; any positive gap
     * between the decor height and the visible bottom counts.
     */
    private boolean isKeyboardShowing() {
        Activity activity = (Activity) getContext();
        View decorView = activity.getWindow().getDecorView();
        int totalHeight = decorView.getHeight();
        View content = decorView.findViewById(android.R.id.content);
        if (content == null) return false;
        Rect visibleFrame = new Rect();
        content.getWindowVisibleDisplayFrame(visibleFrame);
        return totalHeight - visibleFrame.bottom > 0;
    }

    /**
     * Assigned in the constructor, registered on attach and removed on detach.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    void updateSendButtonState(Editable s) {
        // Whitespace-only text counts as empty, leaving the send button unselected so onClick
        // ignores it.
        if (s.length() == 0 || TextUtils.isEmpty(s.toString().trim())) {
            sendButton.setSelected(false);
            usualEmojiLayout.showFlashSayHi();
        } else {
            sendButton.setSelected(true);
            usualEmojiLayout.showFlashChange();
        }
    }
}
