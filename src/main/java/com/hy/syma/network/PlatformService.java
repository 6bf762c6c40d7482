package com.hy.syma.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**公共请求相关接口
 */

public interface PlatformService {

    /**
     * 获取平台信息
     */
    @Headers("head:mv")
    @POST("hyChip3/platform/getInformation")
    Call<ResponseBody> getInformation(@Body RequestBody requestBody);

    /**
     * 激活设备
     */
    @Headers("head:mv")
    @POST("hyChip3/platform/activate")
    Call<ResponseBody> activate(@Body RequestBody requestBody);

    /**
     * 获取商城信息
     */
    @Headers("head:mv")
    @POST("hyChip3/centerMall/getInformation")
    Call<ResponseBody> getMallInformation(@Body RequestBody requestBody);

    /**
     * 操作说明(按应用名)
     */
    @Headers("head:mv")
    @POST("hyChip3/instruction/searchByAppName")
    Call<ResponseBody> loadInstructionList(@Body RequestBody requestBody);
}
