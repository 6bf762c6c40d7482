package com.hy.syma.network;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        HttpUrl httpUrl=request.url();
        Request.Builder builder = request.newBuilder();
        List<String> list=request.headers(NetConstant.HEAD);
        if(list!=null&&list.size()>0){
            builder.removeHeader(NetConstant.HEAD);

            String head= list.get(0);
            HttpUrl baseUrl=null;
            if(NetConstant.HEAD_ITEM_MUSIC1.equals(head)){
                baseUrl=HttpUrl.parse(NetConstant.HOST_URL);
            }else if(NetConstant.HEAD_ITEM_MV.equals(head)){
                baseUrl=HttpUrl.parse(NetConstant.HOST_MV_URL);
            }

            httpUrl=httpUrl.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();

            Log.d("getVerificationPhone","getVerificationPhone:"+httpUrl);
            request=builder.url(httpUrl).build();
            return chain.proceed(request);
        }else {
            return chain.proceed(request);
        }
    }
}
