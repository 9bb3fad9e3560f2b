package com.talnero.search.bean;

import com.talnero.search.bean.base.IChildBean;
import com.talnero.search.bean.base.IFooterBean;
import com.talnero.search.bean.base.IGroupBean;
import com.talnero.search.bean.base.IHeaderBean;

/** The search start page's rows: history, hot words, their headers and the history footer. */
public class MiddlePage {

    public interface BaseMiddlePageBean extends IGroupBean {

        /**
         * 类型
         */
        int getType();

        /**
         * How many entries of this kind share one line.
         */
        int getCountInSingleLine();
    }

    public static class SearchHistoryItemBean extends HotWordBean.BaseSearchWordBean implements IChildBean, BaseMiddlePageBean {

        private ChildInfo childInfo;

        public SearchHistoryItemBean(String searchWord, String module) {
            setSearchWord(searchWord);
            setModule(module);
        }

        @Override
        public boolean equals(Object obj) {
            // Two history items are equal when their search words match. Module and other fields are
            // ignored. A null search word on this item throws.
            return !(!(obj instanceof SearchHistoryItemBean)) &&
                    getSearchWord().equals(((SearchHistoryItemBean) obj).getSearchWord());
        }

        @Override
        public ChildInfo getChildInfo() {
            return childInfo;
        }

        @Override
        public void setChildInfo(ChildInfo childInfo) {
            this.childInfo = childInfo;
        }

        @Override
        public int getCountInSingleLine() {
            // Two history items share one line.
            return 2;
        }

        @Override
        public int getType() {
            return 1;
        }
    }

    /**
     * Header entry of the search history. It takes a whole line and reports type 2.
     */
    public static class SearchHistoryHeaderBean implements IHeaderBean, BaseMiddlePageBean {

        private HeaderInfo headerInfo;

        @Override
        public HeaderInfo getHeaderInfo() {
            return headerInfo;
        }

        @Override
        public void setHeaderInfo(HeaderInfo header) {
            this.headerInfo = header;
        }

        @Override
        public int getCountInSingleLine() {
            return 1;
        }

        @Override
        public int getType() {
            return 2;
        }

    }

    /**
     * Header entry of the hot words. It takes a whole line and reports type 4.
     */
    public static class SearchHotHeaderBean implements IHeaderBean, BaseMiddlePageBean {

        private HeaderInfo headerInfo;

        @Override
        public HeaderInfo getHeaderInfo() {
            return headerInfo;
        }

        @Override
        public void setHeaderInfo(HeaderInfo header) {
            this.headerInfo = header;
        }

        @Override
        public int getCountInSingleLine() {
            return 1;
        }

        @Override
        public int getType() {
            return 4;
        }

    }

    public static class SearchHotItemBean extends HotWordBean.BaseSearchWordBean implements IChildBean, BaseMiddlePageBean {

        /**
         * Shadows the inherited lang. getLang and setLang use this field, so the base copy stays unset
         * through them.
         */
        private String lang;
        private ChildInfo childInfo;

        public SearchHotItemBean(String searchWord) {
            setSearchWord(searchWord);
        }

        @Override
        public ChildInfo getChildInfo() {
            return childInfo;
        }

        @Override
        public void setChildInfo(ChildInfo childInfo) {
            this.childInfo = childInfo;
        }

        @Override
        public String getLang() {
            return lang;
        }

        @Override
        public void setLang(String lang) {
            this.lang = lang;
        }

        @Override
        public int getCountInSingleLine() {
            // Takes a whole line, while history items go two per line.
            return 1;
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    /**
     * Footer entry after the search history. It takes a whole line and reports type 6.
     */
    public static class SearchHistoryExpandBean implements IFooterBean, BaseMiddlePageBean {

        private FooterInfo footerInfo;

        @Override
        public FooterInfo getFooterInfo() {
            return footerInfo;
        }

        @Override
        public void setFooterInfo(FooterInfo footerBean) {
            this.footerInfo = footerBean;
        }

        @Override
        public int getCountInSingleLine() {
            return 1;
        }

        @Override
        public int getType() {
            return 6;
        }

    }
}
