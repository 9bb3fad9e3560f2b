package com.talnero.search.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lenovo.anyshare.search.speech.RecordPermissionListener;
import com.lenovo.anyshare.search.speech.SpeechEventListener;
import com.lenovo.anyshare.search.speech.SpeechIconView;
import com.talnero.search.bean.SearchData;
import com.talnero.search.bean.SearchFragmentType;

import funu.SearchControllerBase;
import funu.SearchInputView;

import video.watchit.R;

/**
 * The search page's input bar: back, the text box, clear, voice and search. Typed text asks the
 * presenter for suggestions; the search key or button runs a search of the text, or of the hot
 * word shown as the hint while the box is empty.
 */
public class SearchView extends LinearLayout implements SearchInputView {
    private final EditText inputView;
    private final View clearView;
    private SearchControllerBase presenter;
    private final SpeechIconView speechView;
    private String portal;
    private String hotWord;
    private String hotWordActionType;
    private String hotWordActionValue;
    /** Set while the presenter writes the text, so that it isn't taken as typing. */
    private boolean settingText;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.search_view, this);
        inputView = findViewById(R.id.search_input);
        clearView = findViewById(R.id.search_clear);
        findViewById(R.id.search_back).setOnClickListener(v -> {
            if (presenter != null) {
                presenter.clearResults();
            }
        });
        clearView.setOnClickListener(v -> setSearchText(""));
        speechView = findViewById(R.id.search_voice);
        speechView.setSpeechEventListener(new SpeechResultListener());
        findViewById(R.id.search_go).setOnClickListener(v -> submit());
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    submit();
                    return true;
                }
                return false;
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                clearView.setVisibility(text.isEmpty() ? GONE : VISIBLE);
                if (settingText || presenter == null) {
                    return;
                }
                presenter.onTextChanged(text);
                if (!text.isEmpty()) {
                    presenter.onQuery(text);
                }
            }
        });
    }

    public void setPresenter(SearchControllerBase presenter) {
        this.presenter = presenter;
    }

    public void setSpeechPermissionListener(RecordPermissionListener listener) {
        speechView.setRecordPermissionListener(listener);
    }

    public void setPortal(String portal) {
        this.portal = portal;
        speechView.setPortal(portal);
    }

    /** The hint shown while the box is empty; null keeps the layout's own. */
    public void setHint(String hint) {
        if (!TextUtils.isEmpty(hint)) {
            inputView.setHint(hint);
        }
    }

    /** The hot word that the home search bar showed ("hot_word", with its action type and value). */
    public void setHotWord(Bundle bundle) {
        hotWord = bundle.getString("hot_word");
        hotWordActionType = bundle.getString("hot_word_action_type");
        hotWordActionValue = bundle.getString("hot_word_action_value");
        setHintWord(hotWord);
    }

    /** Runs a search of the typed text, or of the hot word while nothing is typed. */
    void submit() {
        if (presenter == null) {
            return;
        }
        String text = inputView.getText().toString().trim();
        SearchData.SearchDataBuilder builder;
        if (!text.isEmpty()) {
            builder = new SearchData.SearchDataBuilder(text);
        } else if (!TextUtils.isEmpty(hotWord)) {
            builder = new SearchData.SearchDataBuilder(hotWord)
                    .setSource("hot")
                    .setActionType2(hotWordActionType)
                    .setActionValue2(hotWordActionValue);
        } else {
            return;
        }
        presenter.onResult(builder.build());
    }

    /** Focuses the box and, when show is set, opens the keyboard after the delay. */
    public void requestInputFocus(final boolean show, int delay) {
        inputView.requestFocus();
        if (show) {
            postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(inputView, InputMethodManager.SHOW_IMPLICIT);
                }
            }, delay);
        }
    }

    /**
     * Listens for a spoken query in the speech dialog and searches it. Without the record
     * permission the listener is asked to request it.
     */
    public void startSpeech(boolean fromUser) {
        speechView.startRecognition(fromUser);
    }

    public void release() {
        speechView.release();
        presenter = null;
    }

    @Override
    public void setSearchText(String text) {
        settingText = true;
        inputView.setText(text);
        inputView.setSelection(inputView.getText().length());
        settingText = false;
    }

    @Override
    public void setInputState(boolean open, int delay) {
        if (open) {
            requestInputFocus(true, delay);
            return;
        }
        inputView.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
        }
    }

    @Override
    public void setHintWord(String hint) {
        inputView.setHint(TextUtils.isEmpty(hint) ? getContext().getString(R.string.abd) : hint);
    }

    @Override
    public void setCurrentFragmentType(SearchFragmentType fragmentType) {
        findViewById(R.id.search_voice).setVisibility(fragmentType == SearchFragmentType.RESULT ? GONE : VISIBLE);
    }

    @Override
    public void onBackPressed() {
        setInputState(false, 0);
    }

    /** Puts the phrase that was said in the box and searches it once the speech ends. */
    private class SpeechResultListener implements SpeechEventListener {
        @Override
        public void onPartialResult(String src) {
            setSearchText(src);
        }

        @Override
        public void onEnd() {
            String text = inputView.getText().toString().trim();
            if (!text.isEmpty() && presenter != null) {
                presenter.onResult(new SearchData.SearchDataBuilder(text).setSource("voice").build());
            }
        }
    }
}
