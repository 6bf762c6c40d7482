package com.hy.syma.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CenterMallService {

    @POST("hyChip3/centerMall/getInformation")
    @Headers(NetConstant.HOST_MV_HEAD)
    Call<ResponseBody> getInformation(@Body RequestBody data);
}
