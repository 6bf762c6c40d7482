/*
 * Retrofit interface for account calls: registration with an emailed code, plain login and a
 * coverLogin variant, password change by emailed code, and deregistration. Each method POSTs a
 * RequestBody the caller builds to a path relative to the Retrofit base URL, with the fixed header
 * "head: mv". It returns an unexecuted Call; the caller must enqueue or execute it and parse the
 * raw ResponseBody.
 */
package com.hy.syma.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface UserInfoService {

    /**
     * 注册
     */
    @Headers("head:mv")
    @POST("hyChip3/user/register")
    Call<ResponseBody> register(@Body RequestBody requestBody);

    /**
     * 邮箱注册码
     */
    @Headers("head:mv")
    @POST("hyChip3/user/emailRegisterCode")
    Call<ResponseBody> emailRegisterCode(@Body RequestBody requestBody);

    /**
     * 登录
     */
    @Headers("head:mv")
    @POST("hyChip3/user/login")
    Call<ResponseBody> login(@Body RequestBody requestBody);

    /**
     * 覆盖登录
     */
    @Headers("head:mv")
    @POST("hyChip3/user/coverLogin")
    Call<ResponseBody> coverLogin(@Body RequestBody requestBody);

    /**
     * 邮箱修改密码码
     */
    @Headers("head:mv")
    @POST("hyChip3/user/emailPasswordCode")
    Call<ResponseBody> emailPasswordCode(@Body RequestBody requestBody);

    /**
     * 修改密码
     */
    @Headers("head:mv")
    @POST("hyChip3/user/updatePassword")
    Call<ResponseBody> updatePassword(@Body RequestBody requestBody);

    /**
     * 注销账号
     */
    @Headers("head:mv")
    @POST("hyChip3/user/deregister")
    Call<ResponseBody> deregister(@Body RequestBody requestBody);
}
