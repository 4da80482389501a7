/*
 * Response wrapper: BaseRepEntity supplies the common fields, and obj holds this call's
 * StaffEntity list next to its count.
 */
package com.peldevo.tour.api.user.entity;

import java.util.List;

/**
 * One page of the shop's employees, with their total count.
 */
public class StaffEntityBean extends BaseRepEntity {
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {
        private List<StaffEntity> dataList;
        /**
         * An int, so a response without a count reads as 0, while dataList then stays null.
         */
        private int count;

        public List<StaffEntity> getDataList() {
            return dataList;
        }

        public void setDataList(List<StaffEntity> dataList) {
            this.dataList = dataList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
