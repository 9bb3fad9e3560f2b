package com.talnero.search.bean.base;

import java.io.Serializable;

/**
 * 当这个列表不为null时,默认就是<br/>
 * [Header,Child1,...,ChildN,Footer]的形式
 * 该接口表示一部分,不被限制保持同步
 */
public interface IListBean extends Serializable {
}
