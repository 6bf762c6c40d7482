/*
 * Groups the layout data for drawing one picture: source viewports, source crop regions, GPU scale
 * parameters, a texture viewport, and static and dynamic overlay items. The lists start empty and
 * are returned as is, so callers fill them by adding to the returned list.
 */
package com.hy.syma.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureTextureInfo {

    /* 渲染原始窗口位置信息 */
    private List<ViewPortInfo> srcViewPorts = new ArrayList<>();
    /* 源数据裁剪 */
    private List<ClipPortInfo> srcClipPorts = new ArrayList<>();
    /**
     * Starts null; Arrays.toString prints it as null.
     */
    private ScaleParam[] gpuScaleParams;
    /**
     * Defaults to origin 0,0 at 1280x720, the same size as CameraInfo's default.
     */
    private ViewPortInfo textureViewPort = new ViewPortInfo(0, 0,
            1280, 720);
    private List<BuoyInfo> dynamicBuoyInfos = new ArrayList<>();
    /**
     * Starts null; getStaticBuoyInfo returns null until it is assigned.
     */
    private BuoyInfo staticBuoyInfo;

    public ScaleParam[] getGpuScaleParams() {
        return gpuScaleParams;
    }

    public List<ClipPortInfo> getSrcClipPorts() {
        return srcClipPorts;
    }

    public List<ViewPortInfo> getSrcViewPorts() {
        return srcViewPorts;
    }

    public BuoyInfo getStaticBuoyInfo() {
        return staticBuoyInfo;
    }

    @Override
    public String toString() {
        return "MVPictureTextureInfo{" +
                "srcViewPort=" + srcViewPorts +
                ", srcClipPort=" + srcClipPorts +
                ", gpuScaleParams=" + Arrays.toString(gpuScaleParams) +
                ", textureViewPort=" + textureViewPort +
                ", dynamicMVBuoyInfo=" + dynamicBuoyInfos +
                ", staticMVBuoyInfo=" + staticBuoyInfo +
                '}';
    }
}
