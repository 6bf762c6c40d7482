package com.hy.syma.config;

/**
 * Declaration order fixes each ordinal(); inserting or reordering constants shifts them.
 */
public enum MusicCategory {

    Popular_Classic,  //流行古典
    Movie_soundtrack, //影视原声
    Funny_paragraph,  //趣味曲段
    Hip_hop_rap,      //嘻哈说唱
    Elegant_country,  //优雅乡村
    Exotic_customs,   //异国风俗
    Collection,       //收藏
    Online            //在线
}
