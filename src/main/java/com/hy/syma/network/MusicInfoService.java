package com.hy.syma.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MusicInfoService {
    /**
     * 上传代表手势类型的数字、代表视线的数字、图片
     * multipart的post方式
     **/
    @Multipart
    @POST("hyChip/upload/params")
    Call<ResponseBody> fileUpload(@Part("gesture") RequestBody gesture,
                                  @Part("sight") RequestBody sight,
                                  @Part MultipartBody.Part file);


    @Multipart
    @POST("HyServer/servlet/testPost")
    Call<ResponseBody> fileUploadTest(@Part("gesture") RequestBody gesture,
                                  @Part("sight") RequestBody sight
                                 );

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String addr);

    @GET("hyChip/musicInfo/testGet")
    Observable<String> getTest(
);

    @Multipart
    @POST("hyChip/musicInfo/testPost")
    Call<ResponseBody> testPost(@Part("id") RequestBody id);


    @GET("hyChip/musicInfo/findPage")
    Observable<String> getPageList(
            @Query("start") int start,
            @Query("size") int size
    );

}
