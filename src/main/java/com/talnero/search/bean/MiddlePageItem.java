package com.talnero.search.bean;

import com.talnero.search.bean.base.IChildBean;
import com.talnero.search.bean.base.IFooterBean;

import java.util.List;

/**
 * One section for the middle page adapter. Type is 1 to 4 as set in buildPageItems, and content may
 * be null.
 */
public class MiddlePageItem {
    public int type;
    public SearchMiddleContent<MiddlePage.BaseMiddlePageBean, List<? extends IChildBean>, IFooterBean> content;
}
