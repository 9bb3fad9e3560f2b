/*
 * Marks a child row in a grouped list and gives it ChildInfo: its position, a type and the header
 * bean of its group.
 */
package com.talnero.search.bean.base;

public interface IChildBean extends IGroupBean {
    ChildInfo getChildInfo();

    void setChildInfo(ChildInfo childInfo);

    /**
     * type has a setter but no getter, so outside this package it can be written but not read.
     */
    class ChildInfo {
        int position;
        int type;
        IHeaderBean headerBean;

        public IHeaderBean getHeaderBean() {
            return headerBean;
        }

        public int getPosition() {
            return position;
        }

        public void setHeaderBean(IHeaderBean headerBean) {
            this.headerBean = headerBean;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
