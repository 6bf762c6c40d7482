/*
 * Renders 3D models with libGDX from a GL surface's callbacks. onSurfaceCreated points libGDX's
 * static Gdx globals at a GL20 from GdxGL, onSurfaceChanged builds a camera sized to the surface,
 * and onDrawFrame draws every instance through a ModelBatch created lazily. onLoadModelListener
 * replaces the scene: it disposes earlier models, loads one Model per dispenser and adds
 * instances. The other handlers add, remove, select and place instances in the shared instances
 * list and selected field, which drawing reads without locking.
 */
package com.hy.syma.arBase;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.loader.G3dModelLoader;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.UBJsonReader;
import com.hy.syma.armodel.ArBaseDispenser;
import com.hy.syma.armodel.ArCameraController;
import com.hy.syma.armodel.ArManageInfo;
import com.hy.syma.armodel.ArModelInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the AR models over the video with libGDX, on the render thread's EGL context. Models are
 * read from the ARModel tree LauncherActivity copies to the files folder.
 */
public class ArRenderer {
    private final Context context;
    private final GdxGL gdx = new GdxGL();
    private final List<ArModelInstance> instances = new ArrayList<>();
    private final List<Model> models = new ArrayList<>();
    private ArModelInstance selected;
    private PerspectiveCamera camera;
    private ArCameraController cameraController;
    private ModelBatch batch;

    public ArRenderer(Context context) {
        this.context = context;
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Natives load first, and Gdx.graphics is set before Gdx.app because the application is
        // built from it.
        GdxNativesLoader.load();
        GL20 gl20 = GdxGL.gl20();
        Gdx.gl = gl20;
        Gdx.gl20 = gl20;
        Gdx.graphics = gdx.graphics(gl20);
        Gdx.app = gdx.application(Gdx.graphics);
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gdx.width = width;
        gdx.height = height;
        // Field of view is 67 degrees and the viewport is in pixels. Each size change builds a new
        // camera and controller, so earlier camera movement resets to (0,0,10) facing the origin.
        camera = new PerspectiveCamera(67, width, height);
        camera.position.set(0f, 0f, 10f);
        camera.lookAt(0, 0, 0);
        camera.near = 0.1f;
        camera.far = 300f;
        camera.update();
        cameraController = new ArCameraController(camera, camera.position);
    }

    public void onDrawFrame(GL10 gl) {
        // Runs before the early return, so it is called on every frame, even with no camera yet or
        // an empty scene.
        gdx.frame();
        if (camera == null || instances.isEmpty()) {
            return;
        }
        cameraController.applyKeyMovement();
        // Created here on the render thread; dispose() nulls it, so a later frame with instances
        // builds a new one.
        if (batch == null) {
            batch = new ModelBatch();
        }
        batch.begin(camera);
        for (ArModelInstance instance : instances) {
            instance.updateAnimation(Gdx.graphics.getDeltaTime());
            batch.render(instance);
        }
        batch.end();
    }

    /**
     * Loads the models of the chosen entry and puts one instance of each in the scene; null
     * (the "no model" entry) clears the scene.
     */
    public void onLoadModelListener(ArManageInfo info, Boolean showProgress) {
        clear();
        if (info == null) {
            return;
        }
        for (ArBaseDispenser dispenser : info.getDispensers()) {
            String path = dispenser.getModelConfig().getModelPath();
            // The model path is relative to the app's files folder, so "ARModel/a.g3dj" resolves
            // to filesDir/ARModel/a.g3dj.
            FileHandle file = new FileHandle(new File(context.getFilesDir(), path));
            // A ".g3dj" file is read as text JSON; any other extension is read as binary UBJSON.
            G3dModelLoader loader = new G3dModelLoader(path.endsWith(".g3dj")
                    ? new JsonReader() : new UBJsonReader());
            Model model = loader.loadModel(file, dispenser.getConfig());
            // Kept so clear() can dispose every loaded model when the scene is replaced.
            models.add(model);
            dispenser.setModel(model);
        }
        onAddArObject(info);
        Log.i("ArRenderer", "loaded " + info.getName() + ", instances " + instances.size());
    }

    public void onAddArObject(ArManageInfo info) {
        for (ArBaseDispenser dispenser : info.getDispensers()) {
            if (dispenser.getModel() != null) {
                // The tag is the list size before adding, so an empty scene gives "0" and then
                // "1". Selection ends on the last instance added.
                selected = dispenser.createInstance(System.currentTimeMillis(), String.valueOf(instances.size()));
                instances.add(selected);
            }
        }
    }

    public void onRemoveArObject(ArManageInfo info) {
        for (ArBaseDispenser dispenser : info.getDispensers()) {
            // Walks backwards so each removal does not shift indices the loop has yet to visit.
            for (int i = instances.size() - 1; i >= 0; i--) {
                if (instances.get(i).getTag().equals(dispenser.getTag())) {
                    dispenser.decrementCount(instances.remove(i).getTimestamp());
                }
            }
        }
    }

    /** Puts the selected instance back to its configured place, turned by the entry's rotation. */
    public void onUpdateArObject(ArManageInfo info) {
        if (selected != null) {
            // Reset to identity first so repeated calls do not stack rotations. The angle is in
            // degrees about the Y axis.
            selected.transform.idt();
            selected.applyTransform();
            selected.transform.rotate(0f, 1f, 0f, info.getRotation());
        }
    }

    public void onSelectArObject(ArManageInfo info) {
        for (ArModelInstance instance : instances) {
            // Only the first dispenser's tag is compared; with several matches, the last one wins.
            if (info.getDispensers().get(0).getTag().equals(instance.getTag())) {
                selected = instance;
            }
        }
    }

    public void onSetModelData(ModelData data) {
        for (ArManageInfo info : data.infos) {
            onAddArObject(info);
        }
    }

    public List<ArModelInstance> getInstances() {
        // Returns the live list, so callers see and can change the scene itself.
        return instances;
    }

    private void clear() {
        // Instances go before their models are disposed, so the draw loop never reaches a disposed
        // model.
        instances.clear();
        selected = null;
        for (Model model : models) {
            model.dispose();
        }
        models.clear();
    }

    public void dispose() {
        clear();
        if (batch != null) {
            batch.dispose();
            batch = null;
        }
    }
}
