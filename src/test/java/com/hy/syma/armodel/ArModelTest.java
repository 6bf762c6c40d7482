/*
 * Checks the AR model list that ArModelLoader builds, then drives ArRenderer as a GL view would
 * and loads one entry. The list has an empty first slot and is as long as the icon array. After
 * the surface callbacks, loading entry 3 must place its first instance with the configured scale,
 * turn and offset. Advancing its animation must change a node's local transform, and loading null
 * must clear every instance. The cube file is copied to the files folder before the renderer is
 * built, because the renderer loads models from that folder.
 */
package com.hy.syma.armodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.math.Vector3;
import com.hy.syma.arBase.ArRenderer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

/** AR models: the list from ARModel/ar_model_config.xml and a model placed over the video. */
@RunWith(RobolectricTestRunner.class)
public class ArModelTest {

    @Test
    public void chosenModelIsLoadedAndPlacedAsConfigured() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<ArManageInfo> models = ArModelLoader.getInstance(context).loadManageInfos();
        // "no model" first, then one entry per icon and name
        assertEquals(ArModelLoader.getInstance(context).getModelIcons().length, models.size());
        // Slot 0 is the "no model" entry, so real models start at index 1.
        assertNull(models.get(0));

        // the start-up screen copies the ARModel assets to the files folder
        File model = new File(context.getFilesDir(), "ARModel/cube.g3dj");
        model.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open("ARModel/cube.g3dj")) {
            Files.copy(in, model.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        ArRenderer renderer = new ArRenderer(context);
        // Surface creation and a 64×32 size come before any model load, the order a GL view calls
        // them in.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 64, 32);
        // entry 3: scale 1.5 at (0, 1, 0), turned 30 degrees about y, animated for 3 s
        renderer.onLoadModelListener(models.get(3), false);
        ArModelInstance instance = renderer.getInstances().get(0);
        // Worked through the transform: scale 1.5 takes (1,0,0) to (1.5,0,0). The 30° turn about y
        // gives (1.5·cos30, 0, −1.5·sin30), about (1.299, 0, −0.75). The offset then adds 1 to y.
        Vector3 corner = new Vector3(1, 0, 0).mul(instance.transform);
        assertEquals(1.5f * Math.cos(Math.toRadians(30)), corner.x, 1e-4);
        assertEquals(1f, corner.y, 1e-4);
        assertEquals(-1.5f * Math.sin(Math.toRadians(30)), corner.z, 1e-4);

        // The matrix values are copied because updateAnimation and calculateTransforms rewrite the
        // node's array in place.
        float[] before = instance.nodes.get(0).localTransform.val.clone();
        instance.updateAnimation(0.5f);
        instance.calculateTransforms();
        assertNotEquals(before[0], instance.nodes.get(0).localTransform.val[0], 1e-3);

        renderer.onLoadModelListener(null, false);
        assertEquals(0, renderer.getInstances().size());
    }
}
