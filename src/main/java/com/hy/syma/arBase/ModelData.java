package com.hy.syma.arBase;

import com.hy.syma.armodel.ArManageInfo;

/**
 * Models to place in the AR scene at once, handed to the renderer by the render thread.
 */
public class ModelData {
    public final ArManageInfo[] infos;

    public ModelData(ArManageInfo... infos) {
        this.infos = infos;
    }
}
