package com.hy.syma.network;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface FeedbackService {

    @POST("hyChip3/feedback/information")
    @Headers(NetConstant.HOST_MV_HEAD)
    @Multipart
    Call<ResponseBody> fileUpload(@Part("content") RequestBody fileContent ,
                                  @PartMap Map<String, RequestBody> data
                                );
}
