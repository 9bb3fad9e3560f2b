/*
 * Serializable event payload pairing a recommended word with its position in a list.
 */
package com.talnero.search.bean;

import com.talnero.base.event.IEventData;

import java.io.Serializable;

public class SearchRecommendItemEventBean implements IEventData, Serializable {
    /**
     * Defaults to 0, so position 0 and an unset position look the same.
     */
    private int position;
    private String recommendWord ;

    public int getPosition() {
        return position;
    }

    public String getRecommendWord() {
        return recommendWord;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRecommendWord(String recommendWord) {
        this.recommendWord = recommendWord;
    }
}
