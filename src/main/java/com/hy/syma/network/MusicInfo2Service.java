package com.hy.syma.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface MusicInfo2Service {
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findDJ")
    Call<ResponseBody> findDJ(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findACG")
    Call<ResponseBody> findACG(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findEurope")
    Call<ResponseBody> findEurope(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findJapanese")
    Call<ResponseBody> findJapanese(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findKorean")
    Call<ResponseBody> findKorean(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findChinese")
    Call<ResponseBody> findChinese(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findElectronic")
    Call<ResponseBody> findElectronic(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findRock")
    Call<ResponseBody> findRock(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findRap")
    Call<ResponseBody> findRap(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findSport")
    Call<ResponseBody> findSport(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findExcitation")
    Call<ResponseBody> findExcitation(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findCure")
    Call<ResponseBody> findCure(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findTravel")
    Call<ResponseBody> findTravel(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findSadness")
    Call<ResponseBody> findSadness(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findBrainwash")//洗脑神器
    Call<ResponseBody> findBrainwash(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findAdorable")//可爱
    Call<ResponseBody> findAdorable(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findDefault")//默认
    Call<ResponseBody> findDefault(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findDouYin")//抖音热门
    Call<ResponseBody> findDouYin(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findFunny")//搞笑
    Call<ResponseBody> findFunny(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findAbsolute")//绝对领域
    Call<ResponseBody> findAbsolute(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findHot")//热门歌曲
    Call<ResponseBody> findHot(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findLastNew")//最新音乐
    Call<ResponseBody> findLastNew(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findSweet")//甜蜜蜜
    Call<ResponseBody> findSweet(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findTikTok")//TikTok
    Call<ResponseBody> findTikTok(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findKey")
    Call<ResponseBody> findKey(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/musicInfo/findKeyType")
    Call<ResponseBody> findKeyType(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findDefault")//默认
    Call<ResponseBody> findCCDefault(@Body RequestBody profile);//畅听默认分类

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCAngry")//愤怒
    Call<ResponseBody> findCCAngry(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCBright")//明亮
    Call<ResponseBody> findCCBright(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCClam")//平静
    Call<ResponseBody> findCCClam(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCDark")//黑暗
    Call<ResponseBody> findCCDark(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCDramatic")//戏剧
    Call<ResponseBody> findCCDramatic(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCFunky")//古怪
    Call<ResponseBody> findCCFunky(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCHappy")//高兴
    Call<ResponseBody> findCCHappy(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCInspirational")//鼓舞人心
    Call<ResponseBody> findCCInspirational(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCRomantic")//浪漫
    Call<ResponseBody> findCCRomantic(@Body RequestBody profile);

    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    @POST("hyChip2/CCMusicInfo/findCCSad")//伤心
    Call<ResponseBody> findCCSad(@Body RequestBody profile);
}
