/*
 * Composites two textures in one OpenGL ES pass: the fragment shader lays the sample from
 * inputImageTexture2 over the one from inputImageTexture, weighting the lower color by its own
 * alpha and by whatever transparency the upper layer leaves. Bitmaps arrive through setFirstBitmap
 * and setSecondBitmap, or are painted into the second bitmap from raw resources listed in items,
 * and each change queues a texture upload in a synchronized list. draw drains that list on the
 * rendering thread before it sets attributes and renders. init must run first with a current GL
 * context, since it creates items and paint and then builds the program; destroy releases the
 * program, textures and bitmaps.
 */
package com.hy.syma.filter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.hy.syma.model.BuoyInfo;
import com.hy.syma.util.Geometry;
import com.hy.syma.util.GlUtils;
import com.hy.syma.util.Rotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Blends two bitmap textures, the second one drawn over the first.
 */
public class DualTextureFilter {
    /**
     * Location of inputTextureCoordinate2, which draw feeds from texCoordBuffer rather than from
     * the caller's texture buffer.
     */
    public int textureCoord2Attrib;
    public int inputTexture2Uniform;
    /**
     * Both names start at -1 and go back to -1 in deleteTextures; each upload passes the current
     * name to GlUtils.loadTexture and stores whatever it returns.
     */
    public int textureId1 = -1;
    public int textureId2 = -1;
    /**
     * Adopted by reference in setSecondBitmap and repainted in place by loadNextItem before each
     * re-upload to unit 3.
     */
    private Bitmap bitmap2;
    private Bitmap bitmap1;
    private final String vertexShaderSource;
    private final String fragmentShaderSource;
    protected int programHandle;
    /**
     * Uploads queued by the setters and loadNextItem; runPendingTasks runs them in FIFO order at
     * the start of draw, so their GL calls happen on the drawing thread.
     */
    private final LinkedList<Runnable> runOnDrawQueue;
    private boolean initialized;
    /**
     * Eight floats (four vertices, two coordinates each) for the second texture, built by
     * setRotation and kept as the byte buffer its float view wrote into.
     */
    private ByteBuffer texCoordBuffer;
    private Context context;
    private Paint paint;
    /**
     * Created in init; releaseBitmaps and resetBitmaps both clear it, so both need init to have
     * run.
     */
    private List<BuoyInfo> items;
    private int itemIndex = 0;
    /**
     * Column-major 4×4 identity; draw clones it every frame so rotations and flips never pile up
     * in this field.
     */
    protected float[] identityMatrix = new float[]{
            // X, Y, Z, W
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};
    protected int mvpMatrixUniform;
    protected int positionAttrib;
    protected int texCoordAttrib;

    public DualTextureFilter() {
        // Blend example: with an upper alpha of 0.25 over a fully opaque lower sample, output
        // alpha is 0.25 + 1.0 × 0.75 = 1.0, and each color channel is the upper channel plus the
        // lower one scaled by 0.75.
        this("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        "uniform mat4 textureTransform;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = textureTransform*position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "}",
                "varying highp vec2 textureCoordinate;\n" +
                        " varying highp vec2 textureCoordinate2;\n" +
                        " uniform sampler2D inputImageTexture;\n" +
                        " uniform sampler2D inputImageTexture2;\n" +
                        " void main()\n" +
                        " {\n" +
                        "     lowp vec4 c2 = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "\t   lowp vec4 c1 = texture2D(inputImageTexture2, textureCoordinate2);\n" +
                        "     lowp vec4 outputColor;\n" +
                        "     outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
                        "     outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
                        "     outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
                        "     outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
                        "     gl_FragColor = outputColor;\n" +
                        " }");
    }

    public DualTextureFilter(String vertexShader, String fragmentShader) {
        // Default coordinates for the second texture are unrotated and vertically flipped;
        // setRotation only builds texCoordBuffer, so it can run before the queue and shader
        // sources are assigned.
        setRotation(Rotation.NORMAL, false, true);
        runOnDrawQueue = new LinkedList<>();
        vertexShaderSource = vertexShader;
        fragmentShaderSource = fragmentShader;
    }

    /**
     * Flips the given matrix in place horizontally and/or vertically.
     */
    public static float[] flipMatrix(float[] m, boolean flipHorizontal, boolean flipVertical) {
        // Scaling an axis by -1 mirrors it; the array is changed in place and returned, and left
        // untouched when neither flag is set.
        if (flipHorizontal || flipVertical) {
            Matrix.scaleM(m, 0, flipHorizontal ? -1.0f : 1.0f, flipVertical ? -1.0f : 1.0f, 1.0f);
        }
        return m;
    }

    private void releaseBitmaps() {
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            bitmap1.recycle();
            bitmap1 = null;
        }
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            bitmap2.recycle();
            bitmap2 = null;
        }
        // Item bitmaps are recycled here, but the items stay in the list until the clear below.
        for (BuoyInfo item : items) {
            if (item.getBitmap() != null && !item.getBitmap().isRecycled()) {
                item.getBitmap().recycle();
            }
        }
        items.clear();
    }

    public static float[] rotateMatrix(float [] m, float degrees) {
        // Rotates about z, in place. Example: 180 degrees turns x and y into -x and -y; a
        // horizontal flip applied afterwards in draw restores x, so the pair equals a vertical
        // flip alone.
        Matrix.rotateM(m, 0, degrees, 0.0f, 0.0f,
                1.0f);
        return m;
    }

    public void destroy() {
        // Cleared first so any later draw returns before touching attributes or the deleted
        // textures; these GL calls need the context current on the calling thread.
        initialized = false;
        GLES20.glDeleteProgram(programHandle);
        deleteTextures();
        releaseBitmaps();
    }

    public Bitmap createBlankBitmap(){
        // Fixed 1280×720 ARGB_8888 image, fully transparent, used by resetBitmaps as the starting
        // content of both textures; later setFirstBitmap calls copy into this size, so larger
        // images are clipped.
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        canvas1.drawARGB(0x00, 0x00, 0x00, 0x00);
        canvas1.drawBitmap(bitmap, 0, 0, paint);
        canvas1.save();
        canvas1.restore();
        return bitmap;
    }

    public int getProgramHandle() {
        return programHandle;
    }

    public void init(Context context) {
        // items and paint must exist before setupProgram, because its resetBitmaps clears items
        // and createBlankBitmap draws with paint.
        this.context = context;
        items = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        setupProgram();
        initialized = true;
        onInitialized();
    }

    public void deleteTextures() {
        GLES20.glDeleteTextures(1, new int[]{textureId1}, 0);
        textureId1 = -1;
        GLES20.glDeleteTextures(1, new int[]{textureId2}, 0);
        textureId2 = -1;
    }

    public void draw(FloatBuffer cubeBuffer, FloatBuffer textureBuffer, boolean shouldRotate, boolean flipHorizontal, boolean flipVertical) {
        // loadNextItem runs before runPendingTasks so a texture upload it queues happens in this
        // same frame, with the program already bound.
        GLES20.glUseProgram(programHandle);
        loadNextItem();
        runPendingTasks();
        if (!initialized) {
            return;
        }

        float[] mvp = identityMatrix.clone();
        if (shouldRotate) {
            mvp = rotateMatrix(mvp,180);
        }
        mvp = flipMatrix(mvp,flipHorizontal,flipVertical);

        cubeBuffer.position(0);
        // Two floats per vertex; glDrawArrays reads four vertices as a triangle strip, so
        // cubeBuffer needs at least eight floats.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glUniformMatrix4fv(mvpMatrixUniform, 1, false, mvp, 0);
        GLES20.glEnableVertexAttribArray(texCoordAttrib);
        // Unit 0 carries textureId1, the unit setFirstBitmap's upload uses.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId1);
        GLES20.glUniform1i(this.inputTexture2Uniform, 0);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(this.textureCoord2Attrib);
        // Unit 3 carries textureId2, matching the unit used by the uploads from setSecondBitmap
        // and loadNextItem.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        GLES20.glUniform1i(this.inputTexture2Uniform, 3);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoord2Attrib, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer);

        // Subclass hook, called once every attribute and texture is bound and just before the draw
        // call.
        onPreDraw();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(texCoordAttrib);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void setupProgram() {
        // Locations are looked up by the names in the default shaders, so shaders passed to the
        // two-argument constructor must declare the same names.
        programHandle = GlUtils.loadProgram(vertexShaderSource,fragmentShaderSource);

        positionAttrib = GLES20.glGetAttribLocation(programHandle, "position");
        GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        texCoordAttrib = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        mvpMatrixUniform = GLES20.glGetUniformLocation(programHandle, "textureTransform");
        initialized = true;
        this.textureCoord2Attrib = GLES20.glGetAttribLocation(getProgramHandle(), "inputTextureCoordinate2");
        this.inputTexture2Uniform = GLES20.glGetUniformLocation(getProgramHandle(), "inputImageTexture2");
        GLES20.glEnableVertexAttribArray(this.textureCoord2Attrib);
        // Queues uploads of two blank images, which run on the next draw, and empties items.
        resetBitmaps();
    }

    public void loadNextItem() {
        if (itemIndex < items.size()) {
            itemIndex = 0;
            if (items.get(0).getRId() != -1) {
                // bitmap2 is cleared to transparent, then the decoded raw resource is scaled from
                // its full size into the item's rectangle; the decoded copy is recycled right away
                // since only bitmap2 keeps the pixels.
                Canvas canvas = new Canvas(bitmap2);
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                Bitmap bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(items.get(itemIndex).getRId()));
                canvas.drawBitmap(bitmap, new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()), items.get(itemIndex).getRectf(), paint);
                bitmap.recycle();
                canvas.save();
                canvas.restore();
                // The upload is deferred to the queue, which draw drains immediately after this
                // method returns.
                runOnDraw(new Runnable() {
                    public void run() {
                        if (bitmap2 == null || bitmap2.isRecycled()) {
                            return;
                        }
                        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                        textureId2 = GlUtils.loadTexture(bitmap2,textureId2,false);
                    }
                });
            }

        } else {
            itemIndex++;
        }
    }

    public void resetBitmaps(){
        setFirstBitmap(createBlankBitmap());
        setSecondBitmap(createBlankBitmap());
        items.clear();
    }

    protected void onPreDraw() {
    }

    public void onInitialized() {
    }

    protected void runOnDraw(Runnable runnable) {
        // Locking on the queue lets another thread enqueue while draw drains it; an enqueue that
        // arrives during draining waits until every pending task has run.
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.addLast(runnable);
        }
    }

    protected void runPendingTasks() {
        synchronized (runOnDrawQueue) {
            while (!runOnDrawQueue.isEmpty()) {
                runOnDrawQueue.removeFirst().run();
            }
        }
    }

    public void setFirstBitmap(final Bitmap bitmap) {

        // A recycled bitmap is ignored and queues nothing; null passes this check.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        // The first call adopts the reference; later calls copy pixels into the existing bitmap1
        // and recycle the argument, so callers must not use it afterwards.
        if (bitmap1 == null) {
            bitmap1 = bitmap;
        } else {
            // Reuse the existing bitmap: copy the new content into it
            Canvas canvas = new Canvas(this.bitmap1);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            // The same rectangle serves as source and destination, so pixels land unscaled at the
            // top-left and anything beyond bitmap1's size is cut off.
            Rect dstr = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            long time = System.currentTimeMillis();
            canvas.drawBitmap(bitmap, dstr, dstr, this.paint);
            Log.i("setBitmap1", "setBitmap1:" + (System.currentTimeMillis() - time));
            bitmap.recycle();
            canvas.save();
            canvas.restore();
        }

        runOnDraw(new Runnable() {
            public void run() {
                // Checked again at upload time, because the bitmap can be recycled between
                // queueing and the next draw.
                if (bitmap1 == null || bitmap1.isRecycled()) {
                    return;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                textureId1 = GlUtils.loadTexture(bitmap1,textureId1,false);
            }
        });
    }

    public void setSecondBitmap(final Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        // Unlike setFirstBitmap, no copy is made: the caller's bitmap itself becomes the texture
        // source, and null clears the field without queueing an upload.
        this.bitmap2 = bitmap;
        if (this.bitmap2 == null) {
            return;
        }
        runOnDraw(new Runnable() {
            public void run() {
                if (bitmap2 == null || bitmap2.isRecycled()) {
                    return;
                }
                GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                textureId2 = GlUtils.loadTexture(bitmap2,textureId2,false);
            }
        });
    }

    public void setRotation(final Rotation rotation, final boolean flipHorizontal, final boolean flipVertical) {
        float[] buffer = Geometry.getTextureCoordinates(rotation, flipHorizontal, flipVertical);
        Log.i("GPUImageRGBInput", "setRotation "+rotation+" "+flipHorizontal+" "+flipVertical+" buffer:"+ Arrays.toString(buffer));
        // 4 × 8 = 32 bytes holds eight floats; a longer coordinate array overflows on put. Native
        // order is needed because GL reads the raw bytes.
        ByteBuffer bb = ByteBuffer.allocateDirect(4 * 8);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(buffer);
        fb.flip();
        texCoordBuffer = bb;
    }

}
