/*
 * One page of search results: the SZCard list, page number, next-offset string and has-more flag
 * are set in the constructor, while per-type count info and an untyped extra object are set
 * afterwards. CountInfo maps JSON keys to its fields through Gson names and has no setters.
 */
package com.talnero.search.bean;

import com.google.gson.annotations.SerializedName;
import com.talnero.entity.card.SZCard;

import java.util.ArrayList;
import java.util.List;

public class SearchResultCloudBean extends SearchResultBean {
    private boolean mHasMore;
    private int mPageNum;
    private List<SZCard> mResults;
    /**
     * Starts as an empty list, but setCountInfos can replace it with null.
     */
    private List<CountInfo> mCountInfo = new ArrayList<>() ;
    /**
     * Untyped; readers must cast to whatever was passed to setExtraInfo.
     */
    private Object mExtraInfo;
    private String mNextOffset;

    /**
     * pageNum, nextOffset and hasMore have no setters, so they are fixed after construction.
     */
    public SearchResultCloudBean(List<SZCard> results, int pageNum, String nextOffset, boolean hasMore) {
        mResults = results;
        mPageNum = pageNum;
        mNextOffset = nextOffset;
        mHasMore = hasMore;
    }

    //-----------------------------------------getter---------------------------------
    public boolean hasMore() {
        return mHasMore;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public List<CountInfo> getCountInfo() {
        return mCountInfo;
    }

    public Object getExtraInfo() {
        return mExtraInfo;
    }

    public List<SZCard> getResults() {
        return mResults;
    }

    public String getNextOffset() {
        return mNextOffset;
    }

    //-----------------------------------------setter---------------------------------

    public void setCountInfos(List<CountInfo> infos) {
        mCountInfo = infos;
    }

    public void setExtraInfo(Object extraInfo) {
        mExtraInfo = extraInfo;
    }

    public void setResults(List<SZCard> results) {
        mResults = results;
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing SearchResultCloudBean; its
     * fields are filled only through the Gson-named fields.
     */
    public class CountInfo {
        @SerializedName("type_id")
        private int typeId;
        @SerializedName("total")
        private int total;

        public int getTotal() {
            return total;
        }

        public int getTypeId() {
            return typeId;
        }
    }
}
