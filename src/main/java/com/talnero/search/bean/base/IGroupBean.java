package com.talnero.search.bean.base;

/**
 * 给分组Bean打上一个标签,配合{@link com.talnero.search.bean.MiddlePageData}来使用,目前就搜索中间页而言.
 * 当这个列表不为null时,默认就是<br/>
 * [Header,Child1,...,ChildN,Footer]的形式
 */
public interface IGroupBean extends IListBean {
}
