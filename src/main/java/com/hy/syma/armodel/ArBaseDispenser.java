/*
 * Holds one model's libGDX Model, its load parameters and its ArModelConfig, and leaves building
 * instances to subclasses through createInstance. The tag is read from the config's model path in
 * the constructor, so the config must be non-null when the dispenser is made. The Model is not
 * loaded here; it arrives later through setModel. Subclasses raise the public count when they
 * build an instance, and decrementCount lowers it.
 */
package com.hy.syma.armodel;

import com.badlogic.gdx.assets.loaders.ModelLoader;
import com.badlogic.gdx.graphics.g3d.Model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 模型分发器
 */
public abstract class ArBaseDispenser<T> implements Serializable {

    private String tag;
    private Class<T> type;
    private ModelLoader.ModelParameters config;
    private Model model;
    private ArModelConfig modelConfig;
    public int count = 0;
    private List<ArModelInstance> instances;

    /**
     * The timestamp list argument is not stored; only the class, the load parameters and the
     * config are kept.
     */
    public ArBaseDispenser(Class<T> clazz, ModelLoader.ModelParameters config, List<Long> timestamp, ArModelConfig modelConfig) {
        this.tag = modelConfig.getModelPath();
        this.type = clazz;
        this.config = config;
        this.modelConfig = modelConfig;
        initLists();
    }

    private void initLists() {
        List<Long> timestampList = new ArrayList<>();
        this.instances = new ArrayList<>();
    }

    /**
     * 获取一个模型实例
     */
    public abstract ArModelInstance createInstance(long timestamp, String gltf);


    public ArModelConfig getModelConfig() {
        return modelConfig;
    }

    public List<ArModelInstance> getInstances() {
        return instances;
    }


    public ModelLoader.ModelParameters getConfig() {
        return config;
    }

    public Model getModel() {
        return model;
    }

    /**
     * Must be called before ArModelDispenser.createInstance, which hands getModel() straight to
     * the instance builder.
     */
    public void setModel(Model model) {
        this.model = model;
    }

    public String getAccPath() {
        return modelConfig.getAccPath();
    }

    public String getTag() {
        return tag;
    }

    public Class<T> getType() {
        return type;
    }

    /**
     * The gltf argument is ignored; count drops by one on every call, with no lower bound.
     */
    public void decrementCount(String gltf) {
        count--;
    }


    @Override
    public String toString() {
        return "ARBaseDispenser{" +
                "tag='" + tag + '\'' +
                ", type=" + type +
                '}';
    }
}
