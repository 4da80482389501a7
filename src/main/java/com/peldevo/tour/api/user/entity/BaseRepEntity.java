package com.peldevo.tour.api.user.entity;

import java.io.Serializable;

/**
 * Business envelope of an answer: status 1 with msg "success" is a success.
 */
public class BaseRepEntity implements Serializable {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
