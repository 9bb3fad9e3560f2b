/*
 * Serializable event payload holding a list of recommended search suggestions, each with its text
 * and a float score.
 */
package com.talnero.search.bean;

import com.talnero.base.event.IEventData;

import java.io.Serializable;
import java.util.List;

public class SearchRecommendBean implements IEventData, Serializable {
    /**
     * Null until setList is called.
     */
    private List<SearchRecommendItemBean> list;

    public List<SearchRecommendItemBean> getList() {
        return list;
    }

    public void setList(List<SearchRecommendItemBean> list) {
        this.list = list;
    }

    /**
     * Static nested class, so an item serializes without any enclosing bean.
     */
    public static class SearchRecommendItemBean implements Serializable {
        private float score;
        private String suggestion;

        public float getScore() {
            return score;
        }

        public String getSuggestion() {
            return suggestion;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setSuggestion(String suggestion) {
            this.suggestion = suggestion;
        }
    }
}
