/*
 * Bean for one service category: an id, a name and a delete flag behind accessors, plus a public
 * selection field.
 */
package com.evtavio.openstore.entity;

/**
 * A category of the shop's services. isSelect marks the one picked in the dialog.
 */
public class ServiceType {
    private String serviceTypeId;
    private String serviceTypeName;
    /**
     * A boolean flag that is false by default.
     */
    private boolean delFlag;
    /**
     * This public field has no accessors, so callers read and write it directly. It starts false.
     */
    public boolean isSelect;

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(String serviceTypeId) {
        this.serviceTypeId = serviceTypeId;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }
}
