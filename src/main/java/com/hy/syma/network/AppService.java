package com.hy.syma.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AppService {

    @POST("hyChip3/appInfo/online")
    @Headers(NetConstant.HOST_MV_HEAD)
    Call<ResponseBody> online(@Body RequestBody data);

    @POST("hyChip3/appInfo/activate")
    @Headers(NetConstant.HOST_MV_HEAD)
    Call<ResponseBody> activate(@Body RequestBody data);
}
