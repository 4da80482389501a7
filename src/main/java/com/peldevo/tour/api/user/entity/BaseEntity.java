package com.peldevo.tour.api.user.entity;

import java.io.Serializable;

/**
 * A request body that names its shop and user; setUser fills both from the signed-in user.
 */
public class BaseEntity implements Serializable {
    private String shopId;
    private String userId;

    public void setUser(User user) {
        shopId = user.getShopId();
        userId = user.getUserId();
    }

    public String getShopId() {
        return shopId;
    }

    public String getUserId() {
        return userId;
    }
}
