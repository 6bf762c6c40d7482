package com.hy.syma.util;

import com.hy.syma.config.CommandType;
import com.hy.syma.model.GalleryInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the one-line JSON requests of the TCP channel: {"CMD":ordinal,"PARAM":...}. PARAM is a
 * number, a string, a pair [a,b], an array, or for files {"type":fileType,"files":[names]}.
 */
public class CommandBuilder {

    private static String build(CommandType type, Object param) {
        JSONObject json = new JSONObject();
        try {
            json.put("CMD", type.ordinal());
            json.put("PARAM", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String buildCommand(CommandType type, int param) {
        return build(type, param);
    }

    public static String buildCommand(CommandType type, String param) {
        return build(type, param);
    }

    public static String buildCommand(CommandType type, JSONArray param) {
        return build(type, param);
    }

    public static String buildCommand(CommandType type, int param0, int param1) {
        return build(type, new JSONArray().put(param0).put(param1));
    }

    public static String buildCommandPair(CommandType type, int param0, int param1) {
        return buildCommand(type, param0, param1);
    }

    public static String build(CommandType type, int param0, int param1) {
        return buildCommand(type, param0, param1);
    }

    public static String buildCommand(CommandType type, int fileType, List<GalleryInfo> files) {
        JSONArray names = new JSONArray();
        for (GalleryInfo info : files) {
            names.put(info.getName());
        }
        JSONObject param = new JSONObject();
        try {
            param.put("type", fileType);
            param.put("files", names);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return build(type, param);
    }

    public static String build(CommandType type, int fileType, List<GalleryInfo> files) {
        return buildCommand(type, fileType, files);
    }

    public static String buildFileCommand(CommandType type, int fileType, List<GalleryInfo> files) {
        return buildCommand(type, fileType, files);
    }
}
