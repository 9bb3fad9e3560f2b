/*
 * Header beans carry a HeaderInfo with a title and a value of type T, and the same T binds the
 * getter and setter.
 */
package com.talnero.search.bean.base;

/**
 * 给HeaderBean打上一个标签,配合{@link com.talnero.search.bean.MiddlePageData}来使用,目前就搜索中间页而言.
 * 当这个列表不为null时,默认就是<br/>
 * [Header,Child1,...,ChildN,Footer]的形式
 */
public interface IHeaderBean<T> extends IGroupBean {
    HeaderInfo<T> getHeaderInfo();

    void setHeaderInfo(HeaderInfo<T> info);

    class HeaderInfo<T> {
        /**
         * Package-private fields set through setValue and setTitle; both start null.
         */
        T value;
        String title;

        public String getTitle() {
            return title;
        }

        public T getValue() {
            return value;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }
}
