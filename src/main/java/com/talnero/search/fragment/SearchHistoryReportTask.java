/*
 * Background task that adds one history bean to the shared search history store. execute copies
 * the bean's word, module, action type, action value and language into a JSONObject under fixed
 * keys, then wraps it in SearchRecTypes and passes it to addHistory.
 */
package com.talnero.search.fragment;

import com.talnero.search.bean.MiddlePage;

import funu.SearchRecTypes;
import funu.SearchHistoryStore;
import funu.TaskExecutor;

import org.json.JSONObject;

class SearchHistoryReportTask extends TaskExecutor.Task {

    final SearchMiddlePageFragment fragment;

    final MiddlePage.SearchHistoryItemBean bean;

    SearchHistoryReportTask(SearchMiddlePageFragment fragment, MiddlePage.SearchHistoryItemBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void execute() throws Exception {
        JSONObject json = new JSONObject();
        json.put("title", bean.getSearchWord());
        json.put("module", bean.getModule());
        json.put("action_type", bean.getActionType());
        json.put("action_value", bean.getActionValue());
        json.put("lang", bean.getLang());
        SearchRecTypes type = new SearchRecTypes(json);
        SearchHistoryStore.getInstance().addHistory(type);
    }

    @Override
    public void callback(Exception exception) {

    }
}
