/*
 * Named background task that clears the stored search history for the navigation id that is
 * current when execute runs, not when the task is built.
 */
package com.talnero.search.fragment;

import funu.SearchEngineManager;
import funu.SearchHistoryStore;
import funu.TaskExecutor;

class ClearSearchHistoryTask extends TaskExecutor.NamedTask {

    final SearchMiddlePageFragment fragment;

    ClearSearchHistoryTask(SearchMiddlePageFragment fragment, String name) {
        super(name);
        this.fragment = fragment;
    }

    @Override
    public void execute() {
        SearchHistoryStore.clearHistory(SearchEngineManager.getCurrentNaviId());
    }
}
