package funu;

import com.talnero.search.bean.SearchFragmentType;

/**
 * The search page's input box as its controller drives it.
 */
public interface SearchInputView {
    void setSearchText(String text);

    /** Opens (true) or closes the input for typing, after the given delay in milliseconds. */
    void setInputState(boolean open, int delay);

    void setHintWord(String hint);

    void setCurrentFragmentType(SearchFragmentType fragmentType);

    void onBackPressed();
}
