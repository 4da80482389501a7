/*
 * Login answer: status and msg inherited from BaseRepEntity, plus the signed-in User as obj.
 */
package com.peldevo.tour.api.user.entity;

public class LoginRepEntity extends BaseRepEntity {
    private User obj;

    public User getObj() {
        return obj;
    }

    public void setObj(User obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // obj is printed through its own toString, or as "null" when absent.
        return "LoginRepEntity{status=" + getStatus() + ", msg='" + getMsg() + "', obj=" + obj + "}";
    }
}
