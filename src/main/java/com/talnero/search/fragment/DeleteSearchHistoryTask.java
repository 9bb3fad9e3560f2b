/*
 * Named background task that holds one history entry and, when executed, asks the shared history
 * store to delete the record matching that bean's search word and module.
 */
package com.talnero.search.fragment;

import com.talnero.search.bean.MiddlePage;

import funu.SearchHistoryStore;
import funu.TaskExecutor;

class DeleteSearchHistoryTask extends TaskExecutor.NamedTask {
    final SearchMiddlePageFragment fragment;

    /**
     * Word and module are read from the bean only inside execute, so the task deletes whatever the
     * bean holds at run time.
     */
    final MiddlePage.SearchHistoryItemBean bean;

    DeleteSearchHistoryTask(SearchMiddlePageFragment fragment, String name, MiddlePage.SearchHistoryItemBean bean) {
        super(name);
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void execute() {
        SearchHistoryStore.getInstance().deleteHistory(bean.getSearchWord(), bean.getModule());
    }
}
