package com.talnero.search.bean;

import com.talnero.search.bean.base.IGroupBean;

public interface MiddlePage$BaseMiddlePageBean extends IGroupBean {

    /**
     * 类型
     */
    int getType();

    /**
     * How many entries of this kind share one line.
     */
    int getCountInSingleLine();
}
