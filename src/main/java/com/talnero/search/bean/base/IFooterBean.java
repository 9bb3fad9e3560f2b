/*
 * Marks a group's footer row; FooterInfo carries no fields.
 */
package com.talnero.search.bean.base;

public interface IFooterBean extends IGroupBean {
    FooterInfo getFooterInfo();//暂无要求

    void setFooterInfo(FooterInfo info);

    class FooterInfo {

    }
}
