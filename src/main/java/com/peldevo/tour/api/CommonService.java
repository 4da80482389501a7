package com.peldevo.tour.api;

import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.security.Token;
import com.peldevo.tour.api.user.LoginDTO;

import io.reactivex.Observable;

import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 全局API接口
 **/
public interface CommonService {
    /**
     * 获取TOKEN信息
     *
     * @param basic
     * @param grant_type
     * @param userName
     * @param pwd
     */
    @POST("/oauth/token")
    Observable<Token> getToken(@Header("Authorization") String basic, @Query("grant_type") String grant_type, @Query("username") String userName, @Query("password") String pwd);

    /**
     * 登陆
     *
     * @param userName
     * @param pwd
     */
    @POST("/userapi/user/login")
    Observable<RespDTO<LoginDTO>> login(@Query("username") String userName, @Query("password") String pwd);
}
