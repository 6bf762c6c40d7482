package com.hy.syma.network;

import android.os.Handler;
import android.util.Log;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetWorkManager {
    private static final String TAG = "NetWorkManager";
    private WebRetrofitManager webRetrofitManager;
    private Handler handler;

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void uploadFile(int sight, int gesture, File imgFile, final int MSG_SUCCESS, final int MSG_FAIL){
        if(webRetrofitManager==null){
            webRetrofitManager=WebRetrofitManager.getInstance();
        }

        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), imgFile);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", imgFile.getName(), requestFile);


        RequestBody gesture1 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(gesture));
        RequestBody sight1 = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(sight));


        MusicInfoService musicInfoService=webRetrofitManager.getRetrofit().create(MusicInfoService.class);

        Call loadCall=musicInfoService.fileUpload(gesture1,sight1,body);

        Log.i(TAG,"loadCall:"+loadCall.toString()+" \n");

        loadCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.i(TAG,"onResponse response:"+response.toString());

                if (handler!=null){
                    handler.sendMessage(handler.obtainMessage(MSG_SUCCESS,response.code()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.i(TAG,"onFailure");
                handler.sendMessage(handler.obtainMessage(MSG_FAIL,t.toString()+"\n"+call.toString()));
            }
        });
    }
}
