/*
 * Retrofit interface for music endpoints: a paged track listing returned as an RxJava Observable
 * of the raw response text, and a multipart upload that posts gesture and sight values with one
 * file part.
 */
package org.libsdl.app;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface MusicInfoService {
    @GET("hyChip/musicInfo/findPage")
    Observable<String> getPageList(@Query("start") int start, @Query("size") int size);

    @Multipart
    @POST("hyChip/upload/params")
    Call<ResponseBody> fileUpload(@Part("gesture") RequestBody gesture, @Part("sight") RequestBody sight, @Part MultipartBody.Part part);
}
