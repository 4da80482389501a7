package com.peldevo.tour.common.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;

/**
 * Keeps the signed-in user across restarts of the app. The user's fields are stored (Gson),
 * since several getters of User answer other fields than their names say.
 */
public class UserInfoDao {
    private static final String FILE = "user_info";
    private static final String KEY = "user";
    private static final UserInfoDao INSTANCE = new UserInfoDao();

    public static UserInfoDao getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public void saveUserInfo(User user) {
        preferences().edit().putString(KEY, new Gson().toJson(user)).apply();
    }

    public User getUserInfo() {
        String json = preferences().getString(KEY, null);
        return json == null ? null : new Gson().fromJson(json, User.class);
    }

    public void clearUserInfo() {
        preferences().edit().remove(KEY).apply();
    }
}
