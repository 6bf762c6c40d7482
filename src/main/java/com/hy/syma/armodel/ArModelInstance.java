/*
 * A libGDX ModelInstance for one placed AR model. The constructor copies the builder's values,
 * starts the model's first chosen animation if it has any, and applies the placement transform
 * once. Callers advance the animation each frame through updateAnimation. The transform is not
 * recomputed unless applyTransform is called again, and that call composes onto the current
 * matrix.
 */
package com.hy.syma.armodel;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.utils.AnimationController;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Disposable;

import java.io.Serializable;

/**
 * 模型实例(代表一个模型)
 */

public class ArModelInstance extends ModelInstance implements Disposable, Serializable {
    /**
     * 模型节点
     */
    private String node;
    /**
     * 模型基点在3D世界的坐标
     */
    private Vector3 origin;
    /**
     * 模型的缩放
     */
    private float scale;

    /**
     * Defaults to -1 in the builder and has no builder setter; only toString reads it.
     */
    private long lifeCycle;
    /**
     * x,y,z轴允许旋转角的范围
     */
    private float rotateXScope;
    /**
     * The builder has no setter for X or Z rotation, so both stay 0 degrees; only Y rotation comes
     * from the config.
     */
    private float rotateYScope;
    private float rotateZScope;
    /**
     * 控制动画
     */
    private AnimationController animationController;
    /**
     * 动画持续时间
     */
    private float animationDuration;
    /**
     * 模型实例的时间戳
     */
    private String timestamp;
    /**
     * 模型标签
     */
    private String tag;

    /**
     * The super constructor must create the instance's node copies before selectAnimation binds an
     * AnimationController to them. applyTransform runs last, on the transform that ModelInstance
     * starts as identity.
     */
    public ArModelInstance(Builder builder) {
        super(builder.model);
        this.tag = builder.tag;
        origin = builder.origin;
        scale = builder.scale;
        lifeCycle = builder.lifeCycle;
        rotateXScope = builder.rotateX;
        rotateYScope = builder.rotateY;
        rotateZScope = builder.rotateZ;
        this.timestamp = builder.timestamp;
        // Must be set before selectAnimation, because startAnimation reads animationDuration.
        this.animationDuration = builder.animationDuration;
        selectAnimation(builder.animationIndex);
        applyTransform();
    }

    public String getTag() {
        return tag;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 选择执行某个动画
     *
     * @param order 动画顺序
     */
    public void selectAnimation(int order) {
        // With no animations in the model or below, no controller is created. animationController stays null
        // and updateAnimation does nothing.
        if (model.animations.size > 0) {
            startAnimation(order);
        }
    }

    /**
     * 开始动画
     *
     * @param order 动画顺序
     */
    public void startAnimation(int order) {
        // Each call replaces any earlier controller. order must be a valid index into
        // model.animations, or libGDX Array.get throws.
        animationController = new AnimationController(this);
        // With a positive duration the clip plays from offset 0 for that many seconds, looping
        // forever (loop count -1) at speed 1. For example, 2.5 repeats only the first 2.5 s of the
        // clip.
        if (this.animationDuration > 0) {
            animationController.setAnimation(model.animations.get(order).id, 0f, this.animationDuration, -1, 1f, null);
        } else {
            animationController.setAnimation(model.animations.get(order).id, -1);
        }
    }

    /**
     * delta is the frame time in seconds and is passed through to the controller.
     */
    public void updateAnimation(float delta) {
        if (animationController != null) {
            animationController.update(delta);
        }
    }

    /**
     * 应用执行平移,缩放,旋转变换
     */
    public void applyTransform() {
        // Changes transform in place by post-multiplying, so vertices are rotated about Z, then Y,
        // then X, then scaled, then moved to origin. With origin (0,0,-2), scale 0.5 and no
        // rotation, a vertex at (2,0,0) lands at (1,0,-2). A second call applies everything again.
        Matrix4 baseTransform = this.transform;
        baseTransform.translate(this.origin);
        baseTransform.scale(scale, scale, scale);
        baseTransform.rotate(Vector3.X, this.rotateXScope);
        baseTransform.rotate(Vector3.Y, this.rotateYScope);
        baseTransform.rotate(Vector3.Z, this.rotateZScope);
    }

    @Override
    public String toString() {
        return "ARModelInstance{" +
                "node='" + node + '\'' +
                ", originPoint=" + origin +
                ", scale=" + scale +
                ", lifeCycle=" + lifeCycle +
                ", rotateXScope=" + rotateXScope +
                ", rotateYScope=" + rotateYScope +
                ", rotateZScope=" + rotateZScope +
                ", controller=" + animationController +
                ", timestamp='" + timestamp + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }

    /**
     * Releases nothing; the Model this instance was built from is not disposed here.
     */
    @Override
    public void dispose() {

    }

    /**
     * Model, tag and animation index are fixed in the constructor. The other values default to 0
     * or null, except lifeCycle, which defaults to -1.
     */
    public static class Builder {

        private final Model model;
        private final String tag;
        private final int animationIndex;

        private Vector3 origin;
        private float scale;
        private long lifeCycle = -1;
        private float rotateX;
        private float rotateY;
        private float rotateZ;
        private float animationDuration;
        private String timestamp;

        public Builder(Model model, String tag, int animationIndex) {
            this.model = model;
            this.tag = tag;
            this.animationIndex = animationIndex;
        }

        public ArModelInstance build() {
            return new ArModelInstance(this);
        }

        public Builder setAnimationDuration(float duration) {
            animationDuration = duration;
            return this;
        }

        public Builder setOrigin(Vector3 origin) {
            this.origin = origin;
            return this;
        }

        public Builder setRotateY(float rotateY) {
            this.rotateY = rotateY;
            return this;
        }

        public Builder setScale(float scale) {
            this.scale = scale;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }


    }
}
