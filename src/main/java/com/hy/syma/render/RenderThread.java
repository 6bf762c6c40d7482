/*
 * Runs a dedicated thread that owns an EGL context and draws YUV frames, overlay bitmaps, outline
 * rectangles and an AR renderer into one or more render targets. Other threads mostly just enqueue
 * Packet messages through the request methods. runRenderLoop takes those packets one at a time
 * from a bounded queue, so GL calls and most drawing-state changes happen on this thread in
 * submission order. A surface-size packet (41) sets up EGL, the window surface and the filters,
 * and frame packets are ignored until it has run. Each frame is drawn once per render target: the
 * window, an optional recorder surface, and a one-shot pixel readback whose result goes to the
 * FrameListener. A release packet (48) ends the loop, after which the window and EGL are released
 * while holding the syncLock monitor.
 */
package com.hy.syma.render;

import android.content.Context;
import android.graphics.Point;
import android.opengl.GLES20;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.hy.syma.arBase.EglHelper;
import com.hy.syma.arBase.GlCallback;
import com.hy.syma.arBase.ModelData;
import com.hy.syma.arBase.RenderTarget;
import com.hy.syma.arBase.SurfaceTracker;
import com.hy.syma.arBase.SurfaceViewAPI18;
import com.hy.syma.armodel.ArManageInfo;
import com.hy.syma.filter2.BaseFilter;
import com.hy.syma.filter2.DualTextureFilter;
import com.hy.syma.filter2.FlipTextureState;
import com.hy.syma.filter2.FrameListener;
import com.hy.syma.filter2.OutlineDrawFilter;
import com.hy.syma.record.Mp4Recorder;
import com.hy.syma.record.Packet;
import com.hy.syma.model.BuoyInfo;
import com.hy.syma.model.ClipPortInfo;
import com.hy.syma.model.PictureTextureInfo;
import com.hy.syma.model.ScaleParam;
import com.hy.syma.model.ViewPortInfo;
import com.hy.syma.model.YuvFrame;
import com.hy.syma.util.Geometry;
import com.hy.syma.util.GlUtils;
import com.hy.syma.util.Matrix42;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import javax.microedition.khronos.opengles.GL10;

import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_UNSIGNED_BYTE;
import static android.opengl.GLES20.glReadPixels;
import static android.opengl.GLES20.glViewport;

/**
 * 帧渲染线程。 <br>
 * <br>
 * 所有请求都放入消息队列，在EGL线程中依次执行。
 */
public class RenderThread extends Thread {
    /**
     * Full-target quad in clip space, ordered bottom-left, bottom-right, top-left, top-right;
     * setBuoyParams builds its per-buoy texture coordinates in this same corner order so each
     * vertex pairs with the matching texture corner.
     */
    private static final float[] vertexCoords = new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f

    };
    /**
     * Texture coordinates paired with vertexCoords: the bottom vertices take v = 1 and the top
     * vertices v = 0, so the first row of the texture lands at the top of the quad.
     */
    private static final float[] textureCoords = new float[]{
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    /**
     * Loaded into texCoordBuffer2 at construction; drawRects overwrites that buffer with per-buoy
     * clip coordinates before each use.
     */
    private static final float[] flippedTextureCoords = new float[]{
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    /**
     * Degrees subtracted from degree on each call of drawRotateSplitScreen, so split modes 7 and 8
     * turn by one degree per drawn view.
     */
    private static final int SPLIT_SCREEN_SPEED = 1;
    /**
     * Direct, native-order copies of the coordinate arrays for GL to read; each is rewound to
     * position 0 after filling so a draw starts at the first vertex.
     */
    private FloatBuffer vertexBuffer;
    private FloatBuffer texCoordBuffer;
    /**
     * Shared scratch buffer: drawRects rewrites it for each buoy viewport just before drawing, so
     * its content holds only for that one draw.
     */
    private FloatBuffer texCoordBuffer2;
    private FloatBuffer vertexBuffer2;
    private FloatBuffer texCoordBuffer3;
    /**
     * Set true when the loop starts and cleared by releaseEgl and releaseWindow, so each release
     * runs its EGL call at most once even though releaseWindow is reached from both the release
     * packet and the finally block.
     */
    private boolean surfaceCreated;
    private boolean hasWindow;
    private WeakReference<SurfaceViewAPI18> surfaceRef;
    private EglHelper eglHelper;
    /**
     * Bounded to 100 packets; the request methods use offer, so when the queue is full the packet
     * is dropped instead of blocking the caller.
     */
    private ArrayBlockingQueue<Packet> messageQueue;
    private boolean running;
    /**
     * True between the camera-start packet (7) and the camera-stop packet (8); guards cameraThread
     * in the stop and release paths.
     */
    private boolean cameraActive =false;
    private BaseFilter filterGroup;
    private DualTextureFilter textureFilter;
    private OutlineDrawFilter inneRectFilter;
    /**
     * Becomes true once the first surface-size packet has set up EGL and the renderer; frame,
     * redraw and filter-swap packets and the destroy step of resetFrame are skipped until then.
     */
    private boolean initialized;
    /**
     * Size of the window target; drawRects receives it for type-0 targets, and
     * createCompoundRender and initFilters size the outline filters with it.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Size of the incoming YUV frames; sceneFrame and its textures are allocated with it, so it
     * must match the byte layout passed to requestFrame.
     */
    private int imageWidth;
    private int imageHeight;
    private boolean mirrored;
    /**
     * Transform for the main scene in drawLayout; built in the constructor and replaced by
     * setProjection.
     */
    private float[] mvpMatrix;
    private Matrix42 matrix42;
    private Context appContext;
    /**
     * 浮标是否可见。
     */
    private boolean buoyVisible = false;
    /**
     * 是否使用多个游标。
     */
    private boolean multiBuoy = false;
    /**
     * Shared with the owner: its monitor guards renderMode and the final release, and it receives
     * onContextReady and onRenderStopped.
     */
    private GlCallback syncLock;
    private int renderMode;
    /**
     * Recorder behind the type-1 target; set by packet 7 and cleared by packet 8.
     */
    private Mp4Recorder cameraThread;
    /**
     * Scale from the 1280x720 layout space to the window, recorder and readback targets; for
     * example a 1920x1080 window gives makeXScale = makeYScale = 1.5.
     */
    private float makeXScale;
    private float makeYScale;
    private float cameraXScale;
    private float cameraYScale;
    private float readbackXScale;
    private float readbackYScale;
    /**
     * Tile pattern chosen in drawViewports; 0 or any unlisted value draws a single view.
     */
    private int splitMode = 0;
    /**
     * Rotation angle in degrees for split modes 7 and 8; Java's float remainder keeps the sign, so
     * it runs 0, -1, ... -359 and then wraps back to 0.
     */
    private float degree = 0;
    /**
     * Second 1280x720 YUV frame for the picture-in-picture layouts, refilled from bytedata.
     */
    private YuvFrame gpuImageYuv = new YuvFrame();

    /**
     * Reads the field once so the null check and the call use the same listener even if
     * setFrameListener runs on another thread in between.
     */
    private void notifyFrameRead(int w, int h, int[] frame) {
        FrameListener fl = frameListener;
        if (fl != null) {
            fl.onFrame(w, h, frame);
        }
    }

    /**
     * One outline filter per rectangle when several are shown; grown and shrunk by
     * updateBuoyFilters.
     */
    private ArrayList<OutlineDrawFilter> inneRectFilters;
    /**
     * Parallel lists indexed together in drawRects: viewport i in 1280x720 layout units, texture
     * matrix i and clip coordinates i; srcViewports and mvpFloats2 must hold at least as many
     * entries as mvpFloats.
     */
    private List<ViewPortInfo> srcViewports;
    private List<float[]> mvpFloats;
    private List<float[]> mvpFloats2;
    private YuvFrame sceneFrame;
    private FrameListener frameListener;
    /**
     * Pending picture-in-picture frame bytes; packet 35 keeps only the newest, and the next drawn
     * frame consumes and removes it when viewLayout is non-zero.
     */
    private List<byte[]> bytedata;
    /**
     * Selects the picture-in-picture arrangement in drawLayout; 0 draws only the main scene.
     */
    private int viewLayout = 0;

    /**
     * Only prepares buffers, matrices and lists, with no GL call, because the EGL context is
     * created later on this thread by packet 41; renderMode starts at 1.
     */
    public RenderThread(Context context, GlCallback syncLock,
                        WeakReference<SurfaceViewAPI18> reference) {
        this.surfaceRef = reference;
        this.syncLock = syncLock;
        this.renderMode = 1;
        this.surfaceRef = reference;


        messageQueue = new ArrayBlockingQueue<Packet>(100);
        appContext = context;

        vertexBuffer = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer.put(vertexCoords).position(0);

        texCoordBuffer = ByteBuffer
                .allocateDirect(Geometry.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer.put(textureCoords).position(0);

        texCoordBuffer2 = ByteBuffer
                .allocateDirect(Geometry.TEXTURE_COORDS.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer2.put(flippedTextureCoords).position(0);

        vertexBuffer2 = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertexBuffer2.put(vertexCoords).position(0);

        texCoordBuffer3 = ByteBuffer.allocateDirect(vertexCoords.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        texCoordBuffer3.put(textureCoords).position(0);

        // The default mvpMatrix comes from ortho, look-at, a 90-degree perspective with a 16:9
        // aspect and an x scale by 1280/720; getMatrix captures the result before popMatrix.
        matrix42 = new Matrix42();
        matrix42.loadIdentity(); /* 载入单位矩阵 */
        matrix42.setOrtho(-1.0f, 1.0f, -1.0f, 1.0f, 1.0f, 10.0f);
        matrix42.setLookAt(0f, 0f, 1f,
                0f, 0f, 0f,
                0f, 1f, 0f);
        matrix42.setPerspective(90f, 1280.0f / 720.0f, 1.0f, 100.0f);
        matrix42.scale(1280.0f / 720.0f, 1f, 1f);
        mvpMatrix = matrix42.getMatrix();
        matrix42.popMatrix();

        srcViewports = new ArrayList<ViewPortInfo>();
        mvpFloats = new ArrayList<float[]>();
        mvpFloats2 = new ArrayList<float[]>();
        sceneFrame = new YuvFrame();
        bytedata = new ArrayList<byte[]>();

        initialized = false;
    }

    /**
     * Draws one complete frame into the current target at size w x h. When buoy matrices exist,
     * each source viewport, given in 1280x720 units, is scaled by xScale and yScale; otherwise
     * drawLayout draws the plain layout. The overlay bitmap is then drawn over the full target
     * and, when front is true, the outlines go on top, so each later draw covers the earlier ones.
     */
    private void drawRects(YuvFrame rect, boolean front, boolean mirrored, int w, int h,
                           float xScale, float yScale, boolean flipHorizontal, boolean flipVertical) {
        if (mvpFloats.size() > 0) {
            for (int i = 0; i < mvpFloats.size(); i++) {
                // Example: a source viewport at x = 640 and width 320 with xScale 1.5 maps to x =
                // 960 and width 480; the casts drop any fraction.
                glViewport((int) (srcViewports.get(i).getX() * xScale),
                        (int) (srcViewports.get(i).getY() * yScale),
                        (int) (srcViewports.get(i).getWidth() * xScale),
                        (int) (srcViewports.get(i).getHeight() * yScale));
                filterGroup.setTextureMatrix(mvpFloats.get(i));
                // Overwrites the shared texture buffer with this buoy's clip coordinates and
                // rewinds it, so the draw below samples only that clip region.
                texCoordBuffer2.put(mvpFloats2.get(i)).position(0);

                drawViewports(rect, filterGroup, splitMode,
                        mirrored, w, h, texCoordBuffer2,
                        flipHorizontal, flipVertical);
            }
        } else {
            drawLayout(rect, mirrored, w, h, flipHorizontal, flipVertical);
        }
        // Restores the full-target viewport, which the loop or drawLayout left at the last
        // sub-view.
        glViewport(0, 0, w, h);
        textureFilter.draw(vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);
        // The window and readback targets pass buoyVisible here, while the recorder passes false,
        // so outlines never appear in recordings.
        if (front) {
            if (multiBuoy) {
                for (OutlineDrawFilter filter : inneRectFilters) {
                    filter.drawOutline(mirrored);
                }
            } else {
                inneRectFilter.drawOutline(mirrored);
            }
        }
    }

    /**
     * Draws the main scene with mvpMatrix and, for layouts 1 to 3, the picture-in-picture frame
     * gpuImageYuv in a second viewport. The main scene is drawn first so the inset lands on top of
     * it. Any other viewLayout draws the main scene alone over the full target.
     */
    private void drawLayout(YuvFrame rect, boolean mirrored, int w, int h,
                            boolean flipHorizontal, boolean flipVertical) {
        switch (viewLayout) {
            case 1:
                glViewport(0, 0, w, h);
                filterGroup.setTextureMatrix(mvpMatrix);
                drawViewports(rect, filterGroup, splitMode, mirrored, w, h, texCoordBuffer,
                        flipHorizontal, flipVertical);

                if (flipVertical) {
                    // Inset for layout 1: for w = 1280 and h = 720 it is 400 x 317 at x = 167,
                    // with y = 33 when flipVertical is set and y = 369 otherwise, so a vertically
                    // flipped target gets the inset toward the opposite edge.
                    glViewport((int) (w * 167.5f / 1280.0f), h * 50 / 1088, w * 640 / 2048, h * 480 / 1088);
                } else {
                    glViewport((int) (w * 167.5f / 1280.0f), h * 18 * 31 / 1088, w * 640 / 2048, h * 480 / 1088);
                }
                filterGroup.onDraw(gpuImageYuv, vertexBuffer, texCoordBuffer,
                        mirrored, flipHorizontal, flipVertical);
                break;

            case 2:
                // 右边截窗
                glViewport(w / 2, 0, w / 2, h);
                // Main scene in the right half (viewport x from w / 2); w / 2 is passed on as the
                // width given to drawViewports.
                filterGroup.setTextureMatrix(mvpMatrix);
                drawViewports(rect, filterGroup, splitMode, mirrored, w / 2, h, texCoordBuffer,
                        flipHorizontal, flipVertical);

                // 左边窗
                glViewport(0, 0, w / 2, h);
                // Picture-in-picture frame in the left half, drawn with the plain texture
                // coordinates.
                filterGroup.onDraw(gpuImageYuv,
                        vertexBuffer, texCoordBuffer,
                        mirrored, flipHorizontal, flipVertical);
                break;

            case 3:
                // 右边截窗
                glViewport(w / 3, 0, w / 3 * 2, h);
                // Main scene in the right two thirds; for w = 1280 that is x = 426 and width 852.
                filterGroup.setTextureMatrix(mvpMatrix);
                drawViewports(rect, filterGroup, splitMode, mirrored, w / 3 * 2, h, texCoordBuffer,
                        flipHorizontal, flipVertical);

                // 左边窗
                glViewport(0, 0, w / 3, h);
                // Picture-in-picture frame in the left third.
                filterGroup.onDraw(gpuImageYuv,
                        vertexBuffer, texCoordBuffer,
                        mirrored, flipHorizontal, flipVertical);
                break;
            default:
                glViewport(0, 0, w, h);
                filterGroup.setTextureMatrix(mvpMatrix);
                drawViewports(rect, filterGroup, splitMode, mirrored, w, h, texCoordBuffer,
                        flipHorizontal, flipVertical);
                break;
        }
    }

    /**
     * Draws the same frame several times, one glViewport per tile, following splitMode; tile
     * positions are absolute from the origin (0, 0). Modes 4, 9 and 10 invert flip flags on some
     * tiles to make mirrored copies. Modes 7 and 8 hand off to the animated layout, which ignores
     * rect and textureBuffer. An unlisted mode keeps the caller's viewport and draws once.
     */
    private void drawViewports(YuvFrame rect, BaseFilter filter, int splitMode, boolean mirrored,
                               int w, int h, FloatBuffer textureBuffer,
                               boolean flipHorizontal, boolean flipVertical) {
        switch (splitMode) {
            case 1: {
                // Mode 1: two halves side by side, each w / 2 wide.
                glViewport(0, 0, w / 2, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 2, 0, w / 2, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;

            case 2: {
                // Mode 2: three equal columns; with w = 1280 they start at 0, 426 and 852 and are
                // 426 wide each.
                glViewport(0, 0, w / 3, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 3, 0, w / 3, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 2 / 3, 0, w / 3, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;

            case 3: {
                // Mode 3: four quadrants in the order bottom-left, bottom-right, top-right,
                // top-left, since GL viewport y grows upward.
                glViewport(0, 0, w / 2, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 2, 0, w / 2, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 2, h / 2, w / 2, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(0, h / 2, w / 2, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;

            case 4: {
                // Mode 4: a large centre view plus four mirrored corner views; for w = 1280 and h
                // = 720 the centre is 426 x 480 at (426, 120) and the corners are 320 x 180 at x =
                // 53 or 906 and y = 120 or 420.
                glViewport(w / 24, h / 6, w / 4, h / 4);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 24, h * 7 / 12, w / 4, h / 4);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, !flipVertical);

                glViewport(w / 3, h / 6, w / 3, h * 2 / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 17 / 24, h / 6, w / 4, h / 4);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, !flipHorizontal, flipVertical);

                glViewport(w * 17 / 24, h * 7 / 12, w / 4, h / 4);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, !flipHorizontal, !flipVertical);
            }
            break;

            case 5: {
                // Mode 5: six tiles in a 3 x 2 grid, bottom row first.
                glViewport(0, 0, w / 3, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 3, 0, w / 3, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 2 / 3, 0, w / 3, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(0, h / 2, w / 3, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 3, h / 2, w / 3, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 2 / 3, h / 2, w / 3, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;
            case 6: {
                // Mode 6: nine tiles in a 3 x 3 grid, bottom row first.
                glViewport(0, 0, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 3, 0, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 2 / 3, 0, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(0, h / 3, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 3, h / 3, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 2 / 3, h / 3, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(0, h * 2 / 3, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 3, h * 2 / 3, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w * 2 / 3, h * 2 / 3, w / 3, h / 3);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;

            case 7:
            case 8: {
                drawRotateSplitScreen(filter, splitMode, w, h, flipHorizontal, flipVertical);
            }
            break;

            case 9: {
                // Mode 9: two full-width halves; the lower copy has flipVertical inverted and the
                // upper copy has flipHorizontal inverted.
                glViewport(0, 0, w, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, !flipVertical);

                glViewport(0, h / 2, w, h / 2);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, !flipHorizontal, flipVertical);
            }
            break;

            case 10: {
                // Mode 10: two halves side by side, with the right one horizontally mirrored.
                glViewport(0, 0, w / 2, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(w / 2, 0, w / 2, h);
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, !flipHorizontal, flipVertical);
            }
            break;

            default:
                filter.onDraw(rect, vertexBuffer, textureBuffer, mirrored, flipHorizontal, flipVertical);
                break;
        }
    }

    /**
     * 旋转分屏画面：模式7为两个旋转画面加中间画面，模式8为四个旋转画面加中间画面。
     */
    private void drawRotateSplitScreen(BaseFilter filter, int splitMode, int w, int h,
                                       boolean flipHorizontal, boolean flipVertical) {

        // point1 lies at (13w/16, 0), which is (5w/16, -h/2) from the centre; each tile rotates
        // that offset about the centre by degree and adds (3w/8, 3h/8), the origin of a centred
        // w/4 x h/4 tile. The tiles draw sceneFrame with texCoordBuffer and the mirrored field,
        // not the caller's frame or buffer.
        Point point1 = new Point(13 * w / 16, 0);
        // Decremented on each call, so the tiles move per drawn view rather than per unit of time;
        // drawing several targets in one frame advances it once per target.
        degree = (degree - SPLIT_SCREEN_SPEED) % 360;

        switch (splitMode) {
            case 7: {
                // 两个相隔180度的旋转画面
                Point position1 = new Point();
                Point position2 = new Point();

                // Standard 2-D rotation: x' = cos·dx - sin·dy and y' = cos·dy + sin·dx. Example
                // with w = 1280, h = 720 and degree = 0: dx = 400 and dy = -360 give (880, -90).
                position1.x = (int) (Math.cos(degree / 180.0f * Math.PI) * (point1.x - w / 2) - Math.sin(degree / 180.0f * Math.PI) * (point1.y - h / 2) + w * 3 / 8);
                position1.y = (int) (Math.cos(degree / 180.0f * Math.PI) * (point1.y - h / 2) + Math.sin(degree / 180.0f * Math.PI) * (point1.x - w / 2) + h * 3 / 8);

                // The second tile uses degree + 180, so it sits opposite the first across the
                // centre.
                position2.x = (int) (Math.cos((degree + 180) / 180.0f * Math.PI) * (point1.x - w / 2) - Math.sin((degree + 180) / 180.0f * Math.PI) * (point1.y - h / 2) + w * 3 / 8);
                position2.y = (int) (Math.cos((degree + 180) / 180.0f * Math.PI) * (point1.y - h / 2) + Math.sin((degree + 180) / 180.0f * Math.PI) * (point1.x - w / 2) + h * 3 / 8);

                // 把viewport的位置限制在边界内
                if (position1.x > w * 11 / 16) {
                    position1.x = w * 11 / 16;
                } else if (position1.x < w / 16) {
                    position1.x = w / 16;
                }

                if (position1.y > h * 11 / 16) {
                    position1.y = h * 11 / 16;
                } else if (position1.y < h / 16) {
                    position1.y = h / 16;
                }

                if (position2.x > w * 11 / 16) {
                    position2.x = w * 11 / 16;
                } else if (position2.x < w / 16) {
                    position2.x = w / 16;
                }

                if (position2.y > h * 11 / 16) {
                    position2.y = h * 11 / 16;
                } else if (position2.y < h / 16) {
                    position2.y = h / 16;
                }

                // After clamping, the degree-0 example becomes (880, 45): x equals the upper bound
                // 11w/16 and is kept, and y is raised to h/16. The clamps keep each tile's origin
                // between w/16 and 11w/16 (h likewise), so a w/4-wide tile ends no later than
                // 15w/16.
                glViewport(position1.x, position1.y, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);

                // 3w/8 + w/8 = w/2, so this fixed w/4 x h/4 tile is centred on the target; it is
                // drawn between the two rotating tiles.
                glViewport(w * 3 / 8, h * 3 / 8, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(position2.x, position2.y, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;

            case 8: {
                // 四个相隔90度的旋转画面
                Point position1 = new Point();
                Point position2 = new Point();
                Point position3 = new Point();
                Point position4 = new Point();

                // Mode 8 uses four tiles at degree, +90, +180 and +270 around the same centre,
                // clamped to the same bounds as mode 7.
                position1.x = (int) (Math.cos(degree / 180.0f * Math.PI) * (point1.x - w / 2) - Math.sin(degree / 180.0f * Math.PI) * (point1.y - h / 2) + w * 3 / 8);
                position1.y = (int) (Math.cos(degree / 180.0f * Math.PI) * (point1.y - h / 2) + Math.sin(degree / 180.0f * Math.PI) * (point1.x - w / 2) + h * 3 / 8);

                position2.x = (int) (Math.cos((degree + 90) / 180.0f * Math.PI) * (point1.x - w / 2) - Math.sin((degree + 90) / 180.0f * Math.PI) * (point1.y - h / 2) + w * 3 / 8);
                position2.y = (int) (Math.cos((degree + 90) / 180.0f * Math.PI) * (point1.y - h / 2) + Math.sin((degree + 90) / 180.0f * Math.PI) * (point1.x - w / 2) + h * 3 / 8);

                position3.x = (int) (Math.cos((degree + 180) / 180.0f * Math.PI) * (point1.x - w / 2) - Math.sin((degree + 180) / 180.0f * Math.PI) * (point1.y - h / 2) + w * 3 / 8);
                position3.y = (int) (Math.cos((degree + 180) / 180.0f * Math.PI) * (point1.y - h / 2) + Math.sin((degree + 180) / 180.0f * Math.PI) * (point1.x - w / 2) + h * 3 / 8);

                position4.x = (int) (Math.cos((degree + 270) / 180.0f * Math.PI) * (point1.x - w / 2) - Math.sin((degree + 270) / 180.0f * Math.PI) * (point1.y - h / 2) + w * 3 / 8);
                position4.y = (int) (Math.cos((degree + 270) / 180.0f * Math.PI) * (point1.y - h / 2) + Math.sin((degree + 270) / 180.0f * Math.PI) * (point1.x - w / 2) + h * 3 / 8);

                // 把viewport的位置限制在边界内
                if (position1.x > w * 11 / 16) {
                    position1.x = w * 11 / 16;
                } else if (position1.x < w / 16) {
                    position1.x = w / 16;
                }

                if (position1.y > h * 11 / 16) {
                    position1.y = h * 11 / 16;
                } else if (position1.y < h / 16) {
                    position1.y = h / 16;
                }

                if (position2.x > w * 11 / 16) {
                    position2.x = w * 11 / 16;
                } else if (position2.x < w / 16) {
                    position2.x = w / 16;
                }

                if (position2.y > h * 11 / 16) {
                    position2.y = h * 11 / 16;
                } else if (position2.y < h / 16) {
                    position2.y = h / 16;
                }

                if (position3.x > w * 11 / 16) {
                    position3.x = w * 11 / 16;
                } else if (position3.x < w / 16) {
                    position3.x = w / 16;
                }

                if (position3.y > h * 11 / 16) {
                    position3.y = h * 11 / 16;
                } else if (position3.y < h / 16) {
                    position3.y = h / 16;
                }

                if (position4.x > w * 11 / 16) {
                    position4.x = w * 11 / 16;
                } else if (position4.x < w / 16) {
                    position4.x = w / 16;
                }

                if (position4.y > h * 11 / 16) {
                    position4.y = h * 11 / 16;
                } else if (position4.y < h / 16) {
                    position4.y = h / 16;
                }

                glViewport(position1.x, position1.y, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(position2.x, position2.y, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);

                // The fixed centre tile is drawn after the first two rotating tiles and before the
                // last two, so it covers the first pair and is covered by the second where they
                // overlap.
                glViewport(w * 3 / 8, h * 3 / 8, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(position3.x, position3.y, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);

                glViewport(position4.x, position4.y, w / 4, h / 4);
                filter.onDraw(sceneFrame, vertexBuffer, texCoordBuffer, mirrored, flipHorizontal, flipVertical);
            }
            break;
        }
    }

    /**
     * 释放EGL，但不释放当前EGL引用的显示画面。
     */
    private void releaseEgl() {
        // Releases EGL only once and then tells syncLock that rendering stopped; the shown caller
        // is the loop's finally block, which holds the syncLock monitor.
        if (surfaceCreated) {
            eglHelper.release();
            surfaceCreated = false;
            syncLock.onRenderStopped(this);
        }
    }

    /**
     * 释放当前EGL引用的显示画面。
     */
    private void releaseWindow() {
        // Clears the flag before destroying the surface, so the second call (release packet first,
        // finally block later) does nothing.
        if (hasWindow) {
            hasWindow = false;
            eglHelper.destroyWindowSurface();
        }
    }

    @Override
    public void run() {
        this.setName("EGLARThread " + this.getId());
        try {
            // An interrupt while blocked in messageQueue.take ends the loop quietly; the loop's
            // own finally block still releases EGL before this one unregisters the thread.
            runRenderLoop();
        } catch (InterruptedException ei) {

        } finally {
            SurfaceViewAPI18.renderThreadRegistry.unregister(this);
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    private void runRenderLoop() throws InterruptedException {
        // EglHelper is created here, on the render thread. The flags are set before any surface
        // exists, so the finally block calls releaseWindow and releaseEgl even when no size packet
        // ever arrived.
        eglHelper = new EglHelper(surfaceRef);
        surfaceCreated = true;
        hasWindow = true;
        running = true;

        GL10 gl = null;
        SurfaceViewAPI18 view = null;

        try {
            while (running) {
                // Blocks until a packet arrives; this is the only wait in the loop, so drawing
                // happens only in response to frame (3) or redraw (55) packets.
                Packet e = messageQueue.take();
                // Read again for each packet because the weak reference may be cleared; every
                // handler that uses view.renderer checks for null first.
                view = surfaceRef.get();
                switch (e.index) {
                    // 释放
                    case 48:
                        // Release order: a running phone recording is ended first, so its file is
                        // closed, then the window surface, the renderer and frames. EGL itself is
                        // released in the finally block once the loop exits.
                        if (cameraActive) {
                            cameraThread.signal();
                            cameraThread.interrupt();
                        }
                        releaseWindow();
                        if (view != null) {
                            view.renderer.dispose();
                        }
                        resetFrame();
                        running = false;
                        break;

                    // 改变图像尺寸
                    case 18:
                        changeImageSize((int[]) e.extra);
                        break;

                    // 设置滤镜
                    case 5:
                        if (initialized) {
                            setFilterGroup((BaseFilter) e.extra);
                        }
                        break;

                    // Surface尺寸变化
                    case 41:
                        // size holds {width, height} from requestSurfaceChanged. The first packet
                        // sets up EGL, the type-0 window surface, the scales and the renderer
                        // callbacks; later packets only store the new size and drop the old
                        // filters and frames.
                        int size[] = (int[]) e.extra;
                        if (!initialized) {
                            try {
                                eglHelper.initEgl();
                                gl = (GL10) eglHelper.getGl();

                                // Type 0 is the window target that the frame case draws with
                                // makeXScale and makeYScale.
                                eglHelper.createSurface(0,
                                        size[0], size[1], null);
                                setMakeXY(size[0], size[1]);

                                syncLock.onContextReady(gl);
                            } catch (RuntimeException ex) {
                                // The finally block reports the stop to the owner once the
                                // exception ends the thread.
                                throw ex;
                            }
                            if (view != null) {
                                view.renderer.onSurfaceCreated(gl, eglHelper.getConfig());
                                view.renderer.onSurfaceChanged(gl, size[0], size[1]);
                            }

                            initialized = true;
                        } else {
                            viewWidth = size[0];
                            viewHeight = size[1];

                            setMakeXY(size[0], size[1]);

                            // Destroys the previous filters and frame textures so initFilters
                            // below can rebuild them at the new size.
                            resetFrame();
                        }
                        // Runs on both paths, so each size change rebuilds the filter chain and
                        // reallocates sceneFrame and gpuImageYuv.
                        initFilters();
                        // onFinished is sent only after the filters are ready.
                        FrameListener finishedListener = frameListener;
                        if (finishedListener != null) {
                            finishedListener.onFinished();
                        }
                        break;

                    // 新的一帧
                    case 3:
                    // 不带数据的重绘
                    case 55:
                        if (!initialized || view == null) {
                            break;
                        }
                        // requestClear sets no bytes on its packet and uploadFrame returns early
                        // on null, so a redraw packet draws the last uploaded frame again.
                        uploadFrame(e.getData());

                        if (viewLayout != 0 && bytedata.size() > 0) {
                            // The picture-in-picture frame is uploaded at a fixed 1280x720,
                            // matching the size that initFilters allocates for gpuImageYuv.
                            setGpuImageYUVInfo(bytedata.get(0), gpuImageYuv, 1280, 720);
                            bytedata.remove(0);
                        }

                        // Walks EglHelper's live target list; only type-2 targets are removed
                        // here, and through the iterator, so the iteration is not disturbed.
                        Iterator<RenderTarget> it = eglHelper.getRenderTargets().iterator();
                        while (it.hasNext()) {
                            RenderTarget target = it.next();
                            // Each target has its own surface, so it is made current before
                            // clearing and drawing.
                            eglHelper.makeCurrent(target.getId());
                            Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                            // Clears to transparent black, then blends with source ONE and
                            // destination ONE_MINUS_SRC_ALPHA, the rule for premultiplied-alpha
                            // colours, so later layers composite over the video.
                            Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                            Gdx.gl.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
                            Gdx.gl.glEnable(GLES20.GL_BLEND);
                            Gdx.gl.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                            Gdx.gl.glEnable(GLES20.GL_TEXTURE_2D);

                            // 窗口
                            if (target.getType() == 0) {
                                SurfaceTracker.current();
                                // Window target: the scene at view size with outlines when
                                // visible, then the AR renderer on top, then the swap that
                                // presents it.
                                drawRects(sceneFrame, buoyVisible, mirrored,
                                        viewWidth, viewHeight,
                                        makeXScale, makeYScale, false, false);

                                view.renderer.onDrawFrame(gl);

                                Log.d("EGLARThread", "SURFACE_WINDOW:" + SurfaceTracker.current());

                                eglHelper.swapBuffers(target.getId());
                            // 摄像头（录像）
                            } else if (target.getType() == 1) {
                                // Recorder target: drawn at the recorder's size without outlines;
                                // the recorder is signalled after drawing and before the swap.
                                drawRects(sceneFrame, false, mirrored,
                                        cameraThread.getWidth(), cameraThread.getHeight(),
                                        cameraXScale, cameraYScale, false, false);

                                view.renderer.onDrawFrame(gl);
                                cameraThread.signal();
                                eglHelper.swapBuffers(target.getId());
                            // 读回像素
                            } else if (target.getType() == 2) {
                                // The readback target is the only one drawn with flipVertical set;
                                // glReadPixels returns rows starting from the bottom of the
                                // surface.
                                drawRects(sceneFrame, buoyVisible,
                                        mirrored, target.getWidth(), target.getHeight(),
                                        readbackXScale, readbackYScale, false, true);

                                view.renderer.onDrawFrame(gl);

                                // One int per pixel, since RGBA with GL_UNSIGNED_BYTE writes four
                                // bytes per pixel; a 640x360 target needs 230400 ints.
                                IntBuffer frame = IntBuffer
                                        .allocate(target.getWidth() * target.getHeight());
                                glReadPixels(0, 0, target.getWidth(), target.getHeight(), GL_RGBA,
                                        GL_UNSIGNED_BYTE, frame);
                                notifyFrameRead(target.getWidth(), target.getHeight(),
                                        frame.array());
                                eglHelper.swapBuffers(target.getId());
                                // Readback targets are one-shot: each is removed after a single
                                // frame, so each capture needs another requestImageSize.
                                eglHelper.removeRenderTarget(target);
                                it.remove();
                            }
                        }
                        break;

                    // 只保留最新的一帧画中画数据
                    case 35:
                        // Drops older pending data so that only the newest picture-in-picture
                        // frame is drawn.
                        if (bytedata != null) {
                            while (bytedata.size() > 0) {
                                bytedata.remove(0);
                            }
                            bytedata.add(e.getData());
                        }
                        break;

                    //设置静态点和路径
                    case 24:
                        PictureTextureInfo songsdata = (PictureTextureInfo) e.extra;
                        // Replaces the buoy viewports, matrices and overlay bitmap; takes effect
                        // on the next drawn frame.
                        setBuoyParams(songsdata);
                        break;

                    //设置当前显示窗口的位置
                    case 9:
                        ScaleParam params = (ScaleParam) e.extra;
                        // Replaces mvpMatrix; buoy matrices already built by setBuoyParams are not
                        // touched.
                        setProjection(params);
                        break;

                    //是否画内外框
                    case 16:
                        FlipTextureState playControlInfo = (FlipTextureState) e.extra;
                        // Updates outline visibility and rectangles, which are drawn only for the
                        // window and readback targets.
                        setBuoyInfo(playControlInfo);
                        break;

                    //AR添加对象
                    case 64:
                        if (view != null) {
                            view.renderer.onAddArObject((ArManageInfo) e.extra);
                        }
                        break;

                    //AR删除对象
                    case 65:
                        if (view != null) {
                            view.renderer.onRemoveArObject((ArManageInfo) e.extra);
                        }
                        break;

                    case 66:
                        if (view != null) {
                            view.renderer.onUpdateArObject((ArManageInfo) e.extra);
                        }
                        break;

                    //AR选中对象
                    case 67:
                        if (view != null) {
                            view.renderer.onSelectArObject((ArManageInfo) e.extra);
                        }
                        break;

                    case 57:
                        if (view != null) {
                            view.renderer.onLoadModelListener((ArManageInfo) e.items.get(0), (Boolean) e.items.get(1));
                        }
                        break;

                    case 56:
                        if (view != null) {
                            view.renderer.onSetModelData((ModelData) e.extra);
                        }
                        break;

                    case 7:
                        // Target type 1 is created on the recorder's input surface, so frames
                        // drawn into it go to the recorder; the recorder thread is started only
                        // after that surface exists.
                        cameraThread = (Mp4Recorder) e.extra;// 启动摄像头
                        eglHelper.createSurface(1,
                                cameraThread.getWidth(), cameraThread.getHeight(),
                                cameraThread.getInputSurface());
                        setCameraSize(cameraThread.getWidth(), cameraThread.getHeight());
                        cameraThread.start();
                        cameraActive = true;
                        break;

                    case 8:
                        //目前用于相机关闭
                        if (cameraActive) {
                            // Signals and interrupts the recorder, then removes the first type-1
                            // target and stops searching.
                            cameraThread.signal();
                            cameraThread.interrupt();
                            cameraThread=null;
                            Iterator<RenderTarget> iterator = eglHelper.getRenderTargets()
                                    .iterator();
                            while (iterator.hasNext()) {
                                RenderTarget target = iterator.next();
                                if (target.getType() == 1) {
                                    eglHelper.removeRenderTarget(target);
                                    iterator.remove();
                                    break;
                                }
                            }
                            cameraActive = false;
                        }
                        break;

                    case 6:
                        // 获取预览状况的帧
                        int[] surfaceSize = (int[]) e.extra;
                        // Adds a readback target of the requested size, used once by the next
                        // drawn frame.
                        eglHelper.createSurface(2, surfaceSize[0],
                                surfaceSize[1], null);
                        setReadbackSize(surfaceSize[0], surfaceSize[1]);
                        break;

                    default:
                        break;
                }
            }
        } finally {
            // Window surface first, then EGL, both while holding the syncLock monitor that
            // getRenderMode and setRenderMode also take.
            synchronized (syncLock) {
                releaseWindow();
                releaseEgl();
            }
        }
    }

    /**
     * sizes is {imageWidth, imageHeight, viewWidth, viewHeight}. The image size is taken only
     * while still 0, so later calls change only the view size; changeImageSize is the path for a
     * new image size. This runs on the caller's thread, not through the queue.
     */
    public void setSizeInfo(int[] sizes) {
        if (imageWidth == 0) {
            imageWidth = sizes[0];
        }
        if (imageHeight == 0) {
            imageHeight = sizes[1];
        }
        viewWidth = sizes[2];
        viewHeight = sizes[3];
    }

    /**
     * Filters exist only after initialization, so they are destroyed only then; the
     * picture-in-picture bytes and frame are cleared either way.
     */
    private void resetFrame() {
        if (initialized) {
            filterGroup.destroy();
            filterGroup.recycleStickers();
            textureFilter.destroy();
            sceneFrame.clear2();
        }
        bytedata.clear();
        gpuImageYuv.clear2();
    }

    /**
     * Builds one buoy's texture matrix: rotate about z by the angle, translate by (x, y), then
     * scale x by the scale times the aspect. When the multiple equals 1280/720 exactly (a float
     * equality test) the current perspective stays; otherwise a perspective with that aspect is
     * applied for this matrix only and the 16:9 one is set again afterwards.
     */
    private float[] getMatrix(ScaleParam params) {
        float[] mvpFloat = null;
        matrix42.loadIdentity(); /* 载入单位矩阵 */

        if (params.getMultiple() == (1280.0f / 720.0f)) {
            Log.w("bitmap", "addBuoy getMultiple");
            matrix42.rotate(params.getAngle(), 0.0f, 0.0f, 1.0f);
            matrix42.translate(params.getX(), params.getY(), 0f);
            matrix42.scale(params.getScale() * (1280.0f / 720.0f), params.getScale(), 1.0f);

            mvpFloat = matrix42.getMatrix();
            matrix42.popMatrix();
        } else {
            Log.d("bitmap", "addBuoy getMultiple");
            matrix42.setPerspective(90f, params.getMultiple(), 1.0f, 100.0f);
            matrix42.rotate(params.getAngle(), 0.0f, 0.0f, 1.0f);
            matrix42.translate(params.getX(), params.getY(), 0f);
            matrix42.scale(params.getMultiple() * params.getScale(), params.getScale(), 1.0f);

            mvpFloat = matrix42.getMatrix();
            matrix42.popMatrix();
            matrix42.setPerspective(90f, (1280.0f / 720.0f), 1.0f, 100.0f);
        }
        return mvpFloat;
    }

    /**
     * win holds {left, top, right, bottom} in image pixels with y growing downward. It is
     * rewritten in place to GL's upward y and then mapped to [-1, 1]. Example with a 1280x720
     * image and win = {320, 180, 960, 540}: the rows become 180 and 540 and the corners run from
     * (-0.5, -0.5) to (0.5, 0.5).
     */
    private float[] getBuoysSubWin(int[] win) {
        float frameWidth = imageWidth;
        float frameHeight = imageHeight;
        // 将rect由TextureView的座标系转为GL座标系
        int oldBottom = win[1];
        win[1] = (int) frameHeight - win[3];
        win[3] = (int) frameHeight - oldBottom;

        float left = win[0] / frameWidth * 2 - 1;
        float bottom = win[1] / frameHeight * 2 - 1;
        float right = win[2] / frameWidth * 2 - 1;
        float top = win[3] / frameHeight * 2 - 1;

        // Four corners counter-clockwise from bottom-left, each with z = 0.
        return new float[]{
                left, bottom, 0,
                right, bottom, 0,
                right, top, 0,
                left, top, 0
        };
    }

    private void initRenderer() {
        // Initializes with the context first, then attaches the listener and the current
        // mvpMatrix; serves both a fresh group and one swapped in by setFilterGroup.
        filterGroup.init(appContext);
        filterGroup.setListener(frameListener);
        filterGroup.setTextureMatrix(mvpMatrix);
    }

    private OutlineDrawFilter createCompoundRender() {
        // Each extra outline filter gets a shader that paints opaque blue and the inner-rectangle
        // vertex set, sized to the current view.
        OutlineDrawFilter filter = new OutlineDrawFilter(
                "  varying highp vec2 textureCoordinate;\n  \n  uniform sampler2D inputImageTexture;\n  \n  void main()\n  {\n      gl_FragColor = vec4(0.0, 0.0,1.0, 1.0);\n  }\n",
                OutlineDrawFilter.INNER_RECT_VERTICES);
        filter.init(null);
        filter.setSize(viewWidth, viewHeight);
        return filter;
    }

    private void initFilters() {
        filterGroup = new BaseFilter();
        initRenderer();

        textureFilter = new DualTextureFilter();
        textureFilter.init(appContext);

        inneRectFilters = new ArrayList<OutlineDrawFilter>();
        // The single outline filter paints opaque red and starts on the full-quad vertex set until
        // setBuoyInfo supplies a rectangle.
        inneRectFilter = new OutlineDrawFilter(
                "  varying highp vec2 textureCoordinate;\n  \n  uniform sampler2D inputImageTexture;\n  \n  void main()\n  {\n      gl_FragColor = vec4(1.0, 0.0,0.0, 1.0);\n  }\n",
                OutlineDrawFilter.FULL_QUAD_VERTICES);
        inneRectFilter.init(null);

        Log.i("EGLARThread", "initParam mImageWidth:" + imageWidth + ";  mImageHeight:"
                + imageHeight);
        // sceneFrame follows the current image size, while gpuImageYuv stays 1280x720 to match the
        // upload in the frame case.
        sceneFrame.allocate(imageWidth, imageHeight);
        gpuImageYuv.allocate(1280, 720);
        inneRectFilter.setSize(viewWidth, viewHeight);
    }

    private void setMakeXY(int w, int h) {
        // Layout coordinates use a 1280x720 space; for example a 720x1280 window gives 0.5625 for
        // x and about 1.778 for y.
        this.makeXScale = 1.0f * w / 1280;
        this.makeYScale = 1.0f * h / 720;
    }

    private void setReadbackSize(int w, int h) {
        this.readbackXScale = 1.0f * w / 1280;
        this.readbackYScale = 1.0f * h / 720;
    }

    private void setCameraSize(int w, int h) {
        this.cameraXScale = 1.0f * w / 1280;
        this.cameraYScale = 1.0f * h / 720;
    }

    /**
     * 提交一帧数据进行渲染。
     */
    public boolean requestFrame(byte[] payload) {
        // Returns true when the queue was full and the frame was dropped, false when it was
        // queued.
        Packet packet = new Packet(3);
        packet.setData(payload);
        return !messageQueue.offer(packet);
    }

    public void requestImageSize(int w, int h) {
        // Packet 6 adds a one-shot readback target of this size; the next drawn frame is read back
        // and reported through FrameListener.onFrame.
        Packet packet = new Packet(6);
        packet.extra = new int[]{
                w, h
        };
        messageQueue.offer(packet);
    }

    public void requestBuoyInfo(FlipTextureState playControlInfo) {
        Packet packet = new Packet(16);
        packet.extra = playControlInfo;
        messageQueue.offer(packet);
    }

    public void requestBuoyLayout(PictureTextureInfo songsdata) {
        Packet packet = new Packet(24);
        packet.extra = songsdata;
        messageQueue.offer(packet);
    }

    public void requestLoadModel(ArManageInfo arManageInfo, boolean isShowLoadingProgress) {
        Log.i("onLoadModelListener:", "onLoadModelListener:--------++++++++++=");
        // Two items in order, model info then the loading-progress flag, which the handler for
        // packet 57 reads by index.
        Packet packet = new Packet(57);
        packet.items.add(arManageInfo);
        packet.items.add(isShowLoadingProgress);
        messageQueue.offer(packet);
    }

    public void requestBuoyPosition(float w, float h, float z) {
        Packet packet = new Packet(9);
        packet.extra = new ScaleParam(w, h, z);
        messageQueue.offer(packet);
    }

    public void setBuoyParams(PictureTextureInfo songsdata) {
        // Runs on the render thread through packet 24. An id of -1 clears the overlay bitmaps and
        // leaves both lists empty, so drawRects falls back to drawLayout. Otherwise one matrix per
        // scale param and one clip quad per clip port are built, and srcViewports becomes the info
        // object's own list.
        srcViewports = songsdata.getSrcViewPorts();
        mvpFloats.clear();
        mvpFloats2.clear();
        if (songsdata.getStaticBuoyInfo().getRId() == -1) {
            textureFilter.resetBitmaps();
        } else {
            textureFilter.setFirstBitmap(songsdata.getStaticBuoyInfo().getBitmap());
            for (ScaleParam params : songsdata.getGpuScaleParams()) {
                mvpFloats.add(getMatrix(params));
            }

            for (ClipPortInfo clipPort : songsdata.getSrcClipPorts()) {
                float left = clipPort.getLeft();
                float right = clipPort.getRight();
                float bottom = clipPort.getBottom();
                float top = clipPort.getTop();
                // Corners follow vertexCoords order, so each vertex maps to the matching corner of
                // the clip region.
                mvpFloats2
                        .add(new float[]{
                                left, bottom,
                                right, bottom,
                                left, top,
                                right, top
                        });
            }
        }
    }

    public void requestFilterGroup(BaseFilter filterGroup) {
        // The swap is applied only after initialization; the handler ignores it before then.
        Packet packet = new Packet(5);
        packet.extra = filterGroup;
        messageQueue.offer(packet);
    }

    /**
     * 从新设置尺寸大小。
     */
    public void requestChangeSize(int w, int h) {
        // Packet 18 reallocates sceneFrame at the new image size on the render thread.
        Packet packet = new Packet(18);
        packet.extra = new int[]{
                w, h
        };
        messageQueue.offer(packet);
    }

    public void changeImageSize(int[] sizes) {
        // sceneFrame is freed and reallocated at the new size; later frames must match it, because
        // uploadFrame allocates textures with imageWidth and imageHeight.
        imageWidth = sizes[0];
        imageHeight = sizes[1];
        Log.i("EGLARThread", "renderChangeSize mImageWidth:" + imageWidth + ";  mImageHeight:"
                + imageHeight);
        sceneFrame.clear2();
        sceneFrame.allocate(imageWidth, imageHeight);
    }

    public void setProjection(ScaleParam params) {
        // Replaces mvpMatrix with an x-scale by the scale times 1280/720, then a translation;
        // drawLayout uses it from the next frame.
        matrix42.loadIdentity();
        matrix42.scale(params.getScale() * (1280.0f / 720.0f), params.getScale(), 1.0f);
        matrix42.translate(params.getX(), params.getY(), 0f);
        mvpMatrix = matrix42.getMatrix();
    }

    public void setFilterGroup(BaseFilter filterGroup) {
        // Carries the stickers from the old group to the new one and destroys the old group before
        // the new one is initialized; this.filterGroup exists only after initFilters, which is why
        // packet 5 checks initialized.
        List<BuoyInfo> stickers = this.filterGroup.getStickers();
        this.filterGroup.destroy();
        this.filterGroup = filterGroup;
        initRenderer();
        this.filterGroup.setStickers(stickers);
        this.filterGroup.renderStickers();
        this.filterGroup.onAfterDraw();
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public void setBuoyInfo(FlipTextureState playControlInfo) {
        // The flipHorizontal flag of the state object is used as visibility, flipVertical as the
        // several-rectangles flag, and getTextureIds as rectangle coordinates in groups of four.
        // When hidden, the earlier rectangles are kept and reused once shown again.
        buoyVisible = playControlInfo.isFlipHorizontal();
        if (buoyVisible) {
            multiBuoy = playControlInfo.isFlipVertical();
            if (multiBuoy) {
                int[] textureIds = playControlInfo.getTextureIds();
                updateBuoyFilters(textureIds);
            } else {
                inneRectFilter.updateVertices(getBuoysSubWin(playControlInfo.getTextureIds()));
            }
        }
    }

    /**
     * 游标太多，使用多个渲染器。
     */
    private void updateBuoyFilters(int[] ports) {
        // One filter per four ints, with trailing ints ignored: 10 ints give 2 rectangles.
        // Shrinking destroys and removes filters from the end, and growing appends new ones.
        int count = ports.length / 4;
        if (inneRectFilters.size() > count) {
            for (int i = inneRectFilters.size() - 1; i >= count; i--) {
                inneRectFilters.get(i).destroy();
                inneRectFilters.remove(i);
            }
        } else if (inneRectFilters.size() < count) {
            for (int i = inneRectFilters.size(); i < count; i++) {
                inneRectFilters.add(createCompoundRender());
            }
        }

        int[] win = new int[4];
        for (int i = 0; i < count; i++) {
            // Each group is copied into the reused win array because getBuoysSubWin rewrites its
            // argument; ports itself stays unchanged.
            System.arraycopy(ports, i * 4, win, 0, 4);
            inneRectFilters.get(i).updateVertices(getBuoysSubWin(win));
        }
    }

    public boolean requestStop() {
        Packet packet = new Packet(40);
        // Returns true when the queue was full and the packet was not queued.
        return !messageQueue.offer(packet);
    }

    /**
     * 移除渲染器。
     */
    public boolean requestRelease() {
        // After this packet the loop ends and the thread finishes; returns true when the queue was
        // full and the packet was not queued.
        Packet packet = new Packet(48);
        return !messageQueue.offer(packet);
    }

    public boolean requestCamera(Mp4Recorder thread) {
        // The recorder must not be started yet: packet 7 creates its surface and then calls start.
        Packet packet = new Packet(7);
        packet.extra = thread;

        return !messageQueue.offer(packet);
    }

    public boolean requestStopCamera() {
        // Has an effect only while a recorder is active; otherwise packet 8 does nothing.
        Packet packet = new Packet(8);
        return !messageQueue.offer(packet);
    }


    /**
     * 首次调用时初始化EGL，之后只更新尺寸。
     */
    public boolean requestSurfaceChanged(int w, int h) {
        // The first such packet initializes EGL and the renderer; later ones rebuild the filters
        // at the new size.
        Packet packet = new Packet(41);
        packet.extra = new int[]{
                w, h
        };
        return !messageQueue.offer(packet);
    }

    public void setFrameListener(FrameListener frameListener) {
        // Readback results use the new listener at once; the filter group gets it only when
        // initRenderer next runs.
        this.frameListener = frameListener;
    }

    public int getSplitMode() {
        return splitMode;
    }

    public void setSplitMode(int splitMode) {
        // Plain field write from the caller's thread; the render thread reads it at the next draw.
        this.splitMode = splitMode;
    }

    /**
     * 不带新数据重绘一次。
     */
    public boolean requestClear() {
        // Returns true when the queue was full and the packet was not queued.
        Packet packet = new Packet(55);
        return !messageQueue.offer(packet);
    }

    private void uploadFrame(byte[] frame) {
        // Null data, as in redraw packets, leaves sceneFrame and its textures unchanged.
        if (frame == null) {
            return;
        }
        sceneFrame.loadFrame(frame);
        GlUtils.allocateYuvTextures(imageWidth, imageHeight,
                sceneFrame);
    }

    private void setGpuImageYUVInfo(byte[] dataY, YuvFrame rect, int width,
                                    int height) {
        // Null data only logs and leaves the frame unchanged.
        if (dataY != null) {
            rect.loadFrame(dataY);
            GlUtils.allocateYuvTextures(width, height, rect);
            Log.w("EGLARThread",
                    "setGpuImageYUVInfo " + rect.getYTextureId()[0] + " "
                            + rect.getUTextureId()[0] + " "
                            + rect.getVTextureId()[0]);
        } else {
            Log.i("EGLARThread", "setGpuImageYUVInfo data==null");
        }
    }

    /**
     * 当前Surface的渲染模式。
     */
    public int getRenderMode() {
        int mode;
        // Read under the syncLock monitor, the same one setRenderMode writes under.
        synchronized (syncLock) {
            mode = renderMode;
        }
        return mode;
    }

    /**
     * 设置当前Surface的渲染模式，只能为0或1。
     */
    public void setRenderMode(int mode) {
        // Only 0 and 1 are accepted; the write happens under the syncLock monitor, and notifyAll
        // wakes any thread waiting on it.
        if (!(0 <= mode && mode <= 1)) {
            throw new IllegalArgumentException("renderMode");
        }
        synchronized (syncLock) {
            renderMode = mode;
            syncLock.notifyAll();
        }
    }

    public List<float[]> getMvpFloats() {
        // Returns the live list that setBuoyParams clears and refills on the render thread.
        return mvpFloats;
    }



}
