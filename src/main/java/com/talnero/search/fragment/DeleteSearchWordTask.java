/*
 * Named background task that keeps one history bean and, when run, removes the stored history
 * record matching that bean's search word and module from the shared store.
 */
package com.talnero.search.fragment;

import com.talnero.search.bean.MiddlePage;

import funu.SearchHistoryStore;
import funu.TaskExecutor;

class DeleteSearchWordTask extends TaskExecutor.NamedTask {
    final SearchMiddlePageFragment fragment;

    /**
     * Both lookup keys come from this bean when execute runs, not when the task is constructed.
     */
    final MiddlePage.SearchHistoryItemBean bean;

    DeleteSearchWordTask(SearchMiddlePageFragment fragment, String name, MiddlePage.SearchHistoryItemBean bean) {
        super(name);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void execute() {
        SearchHistoryStore.getInstance().deleteHistory(bean.getSearchWord(), bean.getModule());

    }
}
