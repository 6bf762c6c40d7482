package com.hy.syma.network;

import org.json.JSONObject;
import android.os.Handler;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HKYCallback implements Callback<ResponseBody> {

    private Handler handler;
    private int MSG_SUCCESS = 1;
    private int MSG_ERROR = 2;

    public HKYCallback(Handler handler, int MSG_SUCCESS, int MSG_ERROR) {
        this.handler = handler;
        this.MSG_SUCCESS = MSG_SUCCESS;
        this.MSG_ERROR = MSG_ERROR;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String getVerificationPhone = new String(response.body().bytes());
                JSONObject info = new JSONObject(getVerificationPhone);
                if ("200".equals(info.getString("code"))) {
                    handler.sendMessage(handler.obtainMessage(MSG_SUCCESS, getVerificationPhone));
                } else {
                    handler.sendMessage(handler.obtainMessage(MSG_ERROR, info.getString("msg")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendMessage(handler.obtainMessage(MSG_ERROR, e.toString()));
            }
        } else {
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, response.toString()));
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, "register:" + t.toString() + "\n" + call.toString()));
    }
}
