/*
 * Builds an ArModelInstance from the dispenser's shared Model and its ArModelConfig, and counts
 * each one it builds.
 */
package com.hy.syma.armodel;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.graphics.g3d.Model;

import java.util.List;

/**
 * AR模型实例化
 */

public class ArModelDispenser extends ArBaseDispenser {

    public ArModelDispenser(Class type, ModelLoader.ModelParameters config, List timestamp, ArModelConfig arModelConfig) {
        super(type, config, timestamp, arModelConfig);
    }

    @Override
    public ArModelInstance createInstance(long timestamp, String tag) {
        ArModelConfig modelConfig = getModelConfig();
        ArModelInstance.Builder builder = new ArModelInstance.Builder(getModel(), getTag(), 0);
        builder.setScale(modelConfig.getScale());
        builder.setOrigin(modelConfig.getTranslation());
        builder.setRotateY(modelConfig.getRotateYScope());
        builder.setTimestamp(tag);
        builder.setAnimationDuration(modelConfig.getLifeCycle());
        ArModelInstance arModelInstance = builder.build();
        count++;
        return arModelInstance;
    }
}
