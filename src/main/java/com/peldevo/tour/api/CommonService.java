package com.peldevo.tour.api;

import com.peldevo.tour.api.dto.RespDTO;
import com.peldevo.tour.api.security.Token;
import com.peldevo.tour.api.user.LoginDTO;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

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
    @FormUrlEncoded
    @POST("/oauth/token")
    Observable<Token> getToken(@Header("Authorization") String basic, @Field("grant_type") String grant_type, @Field("username") String userName, @Field("password") String pwd);

    /**
     * 登陆
     *
     * @param userName
     * @param pwd
     */
    @FormUrlEncoded
    @POST("/userapi/user/login")
    Observable<RespDTO<LoginDTO>> login(@Field("username") String userName, @Field("password") String pwd);
}
