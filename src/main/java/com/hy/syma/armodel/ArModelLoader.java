/*
 * Builds the list of selectable AR models from the XML config asset, and supplies arrays of
 * thumbnail drawables and name strings. loadManageInfos puts null at index 0 for no model. It then
 * adds one ArManageInfo per config entry, each holding a single ArModelDispenser. No Model is
 * loaded here, so each dispenser's getModel() returns null until setModel is called. getInstance
 * keeps one lazily created loader, which stores the application context rather than the caller's
 * context.
 */
package com.hy.syma.armodel;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.graphics.g3d.Model;

import android.content.Context;

import com.hy.f11_mini.R;
import com.hy.syma.util.XmlConfigReader;

import java.util.ArrayList;
import java.util.List;

/**
 * 模型处理类
 */

public class ArModelLoader {
    private static ArModelLoader instance = null;
    private Context context;

    /**
     * 模型缩略图
     */
    private int[] modelIcons = {
            R.drawable.kong,
            R.drawable.laisha1,
            R.drawable.laisha2,
            R.drawable.dragon,
            R.drawable.jingyu,
            R.drawable.huli,
            R.drawable.houzi,
            R.drawable.xiongmao,
            R.drawable.yingwu,
            R.drawable.yingwu,
    };
    /**
     * 模型名称
     */
    private int[] nameStrings = {
            R.string.ar_0,
            R.string.ar_6,
            R.string.ar_7,
            R.string.ar_1,
            R.string.ar_2,
            R.string.ar_3,
            R.string.ar_4,
            R.string.ar_5,
            R.string.ar_8,
            R.string.ar_9,
    };


    public ArModelLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Not synchronized. Once the instance exists, the context passed on later calls is ignored.
     */
    public static ArModelLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ArModelLoader(context);
        }
        return instance;
    }

    /**
     * 加载AR模型
     */
    public List<ArManageInfo> loadManageInfos() {
        List<ArManageInfo> arManageInfoList = new ArrayList<>();
        // 第一项为空，对应无模型
        arManageInfoList.add(null);
        ArManageInfo arManageInfo = null;
        ArBaseDispenser dispenser = null;
        // One ModelParameters object is shared by every dispenser, so a change made through one
        // dispenser's getConfig affects all of them.
        ModelLoader.ModelParameters config = new ModelLoader.ModelParameters();
        List<Long> timestampList = new ArrayList<>();
        // This list holding -1 is passed to each dispenser, which does not store it.
        timestampList.add(-1L);
        List<ArModelConfig> allArModelConfigList = XmlConfigReader.readModelConfigs(context, "ARModel/ar_model_config.xml");
        for (int i = 0; i < allArModelConfigList.size(); i++) {
            List<ArBaseDispenser> arBaseDispenserList = new ArrayList<>();
            // 添加一个模型分发器到列表
            dispenser = new ArModelDispenser(Model.class, config, timestampList,
                    allArModelConfigList.get(i));
            arBaseDispenserList.add(dispenser);
            // 添加模型到管理类中
            arManageInfo = new ArManageInfo(allArModelConfigList.get(i).getModelPath(), arBaseDispenserList);
            arManageInfoList.add(arManageInfo);
        }
        return arManageInfoList;
    }


    public int[] getModelIcons() {
        return modelIcons;
    }


    public int[] getNameStrings() {
        return nameStrings;
    }
}
