package funu;

import android.text.TextUtils;

import io.reactivex.functions.Function;

/**
 * Turns the engine that the start page asks about into the top list to load: the current
 * search type's engine when none is given.
 */
class SuggestionQueryFunction implements Function<String, String> {
    final HotSearchPresenter owner;

    SuggestionQueryFunction(HotSearchPresenter owner) {
        this.owner = owner;
    }

    @Override
    public String apply(String engine) {
        return TextUtils.isEmpty(engine) ? SearchEngineManager.getEngineIdForType(SearchEngineManager.getCurrentSearchType()) : engine;
    }
}
