/*
 * Renders a YUV frame through an OpenGL ES shader program and composes sticker layers onto a
 * bitmap with Canvas. The constructor only stores shader sources. init builds the program through
 * createProgram, runs the onInitialized hooks and derives textureMatrix from a Matrix42 camera
 * setup. Each onDraw binds the program, runs work queued by runOnDraw, feeds the vertex and
 * texture-coordinate buffers and a per-call transform, binds the Y, U and V textures to units 0 to
 * 2, and draws a four-vertex strip. Subclasses supply their own shaders and add uniforms through
 * initLocations or createProgram overrides and setUniformFloat; destroy frees the program, the
 * bitmaps and the GL objects.
 */
package com.hy.syma.filter2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;

import com.hy.syma.model.BuoyInfo;
import com.hy.syma.model.YuvFrame;
import com.hy.syma.util.GlUtils;
import com.hy.syma.util.Matrix42;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("unused") public class BaseFilter implements Serializable {

    protected int width;
    protected int height;
    protected int[] framebuffers = null;
    protected int[] textures = null;

    protected int program;
    protected boolean initialized;

    protected int textureMatrixLocation;
    /**
     * Starts as the identity; init replaces it with the camera's final matrix, and
     * setTextureMatrix can swap it later.
     */
    protected float[] textureMatrix =
            new float[] { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
    /**
     * textureMatrix flipped vertically, set in init.
     */
    protected float[] flippedTextureMatrix;
    /**
     * Starts with x negated, and the constructor then rotates it by -180 degrees about z through
     * rotate.
     */
    protected float[] rotationMatrix =
            new float[] { -1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };
    protected int positionLocation;
    protected int textureCoordLocation;
    protected int[] vertexBuffers;
    private int[] pendingTextureId = new int[1];
    private int[] pendingFramebufferId = new int[1];
    private int[] pendingBufferId = new int[1];

    public Bitmap outputBitmap;
    public Bitmap inputBitmap;
    public Bitmap cacheBitmap;

    private BuoyInfo logo = null;
    //使用图层的贴图
    public List<BuoyInfo> stickers;
    private String vertexShader;
    private String fragmentShader;

    /**
     * Deletes one name from each array and nulls the array, so a second call does nothing.
     */
    private void releaseTextures() {
        if (textures != null) {
            GLES20.glDeleteTextures(1, textures, 0);
            textures = null;
        }
        if (framebuffers != null) {
            GLES20.glDeleteFramebuffers(1, framebuffers, 0);
            framebuffers = null;
        }
    }

    /**
     * Release buffers
     */
    private void releaseBuffers() {
        // Nulled after deletion so that calling destroy again skips the GL call.
        if (vertexBuffers != null) {
            GLES30.glDeleteBuffers(2, IntBuffer.wrap(vertexBuffers));
            vertexBuffers = null;
        }
    }

    /**
     * Decodes a raw resource and closes its stream.
     */
    private Bitmap decodeRawResource(int rId) {
        InputStream in = context.getResources().openRawResource(rId);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            // Closing happens in finally, so the stream is closed even if decoding throws; a
            // failure to close is ignored.
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Flip matrix
     */
    public static float[] flipMatrix(float[] srcMatrix, boolean flipHorizontal,
                                     boolean flipVertical) {
        // Matrix.scaleM works in place: it multiplies the first column by the x factor and the
        // second by the y factor. For example, flipVertical alone negates elements 4 to 7. The
        // caller's array is modified, so pass a clone to keep the original.
        if (flipHorizontal || flipVertical) {
            Matrix.scaleM(srcMatrix, 0, flipHorizontal ? -1f : 1f, !flipVertical ? 1f : -1f,
                    1f);
        }
        return srcMatrix;
    }

    /**
     * Rotate matrix
     */
    public static float[] rotateMatrix(float[] srcMatrix, float rotation) {
        // Rotates in place about the z axis by the given angle in degrees and returns the same
        // array.
        Matrix.rotateM(srcMatrix, 0, rotation, 0f, 0f, 1f);
        return srcMatrix;
    }

    /**
     * Guarded by its own monitor, so any thread can enqueue; tasks run only inside onDraw on the
     * GL thread.
     */
    private LinkedList<Runnable> runOnDrawQueue = new LinkedList<>();

    public List<BuoyInfo> getStickers() {
        return stickers;
    }

    public int getProgram() {
        return program;
    }

    /**
     * Stores the array reference without copying; onDraw clones it before applying flips, so the
     * stored matrix stays unchanged by drawing.
     */
    public void setTextureMatrix(float[] textureMatrix) {
        this.textureMatrix = textureMatrix;
    }

    public void setListener(FrameListener listener) {
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDrawQueue) {
            runOnDrawQueue.addLast(runnable);
        }
    }

    /**
     * Finalize current filter
     */
    public final void destroy() {
        // The flag is cleared first, so a later onDraw still runs queued tasks but returns before
        // drawing.
        initialized = false;
        GLES20.glDeleteProgram(program);
        release();
        releaseTextures();
        releaseBuffers();
    }

    private Context context;
    //摄影机参数
    private Matrix42 camera;

    /**
     * Calls GL through createProgram, so it must run on a thread with a current GL context.
     */
    public void init(Context context) {
        this.context = context;
        logo = new BuoyInfo(0);
        stickers = new ArrayList<BuoyInfo>();
        camera = new Matrix42();
        // The program is built before the hooks run, so subclasses see valid attribute and uniform
        // locations in onInitialized.
        createProgram();
        initialized = true;
        onInitialized();
        onInitialized2();

        pendingTextureId[0] = -1;
        pendingFramebufferId[0] = -1;
        pendingBufferId[0] = -1;

        // The push and pop around this block keep these camera settings from lasting past init,
        // once the final matrix has been read.
        camera.pushMatrix();
        camera.setProjectOrtho(-1, 1, -1, 1, 0, 10);
        camera.setCamera(0, 0, 10, 0, 0, 0, 0, 1, 0);
        // A z scale of 0 flattens depth before the final matrix is taken.
        camera.scale(1f, 1f, 0f);

        //将最终变换矩阵设为纹理转换矩阵
        setTextureMatrix(camera.getFinalMatrix());
        // Flips a clone so that textureMatrix itself keeps its orientation.
        flippedTextureMatrix = flipMatrix(textureMatrix.clone(), false, true);
        //取消自定义的变换矩阵
        camera.popMatrix();
    }

    public void release() {
        recycleBitmaps();
    }

    public void onInitialized() {
    }

    public void onInitialized2() {
    }

    /**
     * The lock is held while tasks run, and the monitor is reentrant, so a task that calls
     * runOnDraw on this thread appends work that is drained in the same pass.
     */
    protected void runPendingTasks() {
        synchronized (runOnDrawQueue) {
            while (!runOnDrawQueue.isEmpty()) {
                runOnDrawQueue.removeFirst().run();
            }
        }
    }

    /**
     * 渲染
     */
    public void onDraw(YuvFrame yuvFrame, final FloatBuffer xBegin, final FloatBuffer xEnd, final boolean yBegin,
                       final boolean yEnd, final boolean xFlip) {
        // The program is bound before the pending tasks run, so queued glUniform calls land on
        // this program.
        GLES20.glUseProgram(program);

        runPendingTasks();
        if (!initialized) {
            return;
        }

        ((Buffer) xBegin).position(0);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, xBegin);
        GLES20.glEnableVertexAttribArray(positionLocation);
        ((Buffer) xEnd).position(0);
        GLES20.glVertexAttribPointer(textureCoordLocation, 2, GLES20.GL_FLOAT, false, 0, xEnd);
        GLES20.glEnableVertexAttribArray(textureCoordLocation);
        // A fresh copy is made on each call, so the flips do not add up across frames. Example:
        // yBegin true, yEnd false and xFlip true rotates the copy 180 degrees about z and then
        // scales it by (1, -1, 1).
        float[] currentMatrix = textureMatrix.clone();
        if (yBegin) {
            rotateMatrix(currentMatrix, 180);
        }
        flipMatrix(currentMatrix, yEnd, xFlip);
        //glUniformMatrix4fv函数来将转换矩阵的值赋予给着色器中的变量
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, currentMatrix, 0);

        // Textures and sampler units are set only when the frame reports that it is ready; Y uses
        // unit 0, U unit 1 and V unit 2.
        if (yuvFrame.isReady()){
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvFrame.getYTextureId()[0]);
            GLES20.glUniform1i(textureYLocation, 0);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvFrame.getUTextureId()[0]);
            GLES20.glUniform1i(textureULocation, 1);

            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yuvFrame.getVTextureId()[0]);
            GLES20.glUniform1i(textureVLocation, 2);
        }


        onBeforeDraw();
        // Four strip vertices at two floats each, so both buffers must hold at least 8 floats.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(textureCoordLocation);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    protected void onBeforeDraw() {
    }

    public void onAfterDraw() {
    }

    public void createProgram() {
        // Uses the sources given to the constructor; the attribute and uniform names below must
        // match that shader text.
        program = GlUtils.createProgram(vertexShader, fragmentShader);
        positionLocation = GLES20.glGetAttribLocation(program, "position");
        textureCoordLocation = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "textureTransform");
        initialized = true;


        // glGetUniformLocation returns -1 for names the shader lacks, and GL ignores uniform calls
        // made with -1.
        textureYLocation = GLES20.glGetUniformLocation(program, "tex_y");
        textureULocation = GLES20.glGetUniformLocation(program, "tex_u");
        textureVLocation = GLES20.glGetUniformLocation(program, "tex_v");
        initLocations();
    }

    /**
     * Subclasses look up their own locations here, once the program is linked.
     */
    public void initLocations() {
    }

    public void setSize(int mWidth, int mHeight) {
        width = mWidth;
        height = mHeight;
        RectF rectF = new RectF(0, 0, width, height);

    }

    public void setInputBitmap(Bitmap mInputBitmap) {
        inputBitmap = mInputBitmap;
    }

    public void setOutputBitmap(Bitmap mOutputBitmap) {
        this.outputBitmap = mOutputBitmap;
    }

    public void setStickers(List<BuoyInfo> stickers) {
        this.stickers = stickers;
    }
    //YUV纹理的uniform位置
    private int textureYLocation;
    private int textureULocation;
    private int textureVLocation;

    public void recycleBitmaps() {
        // Each bitmap is recycled only if it is still live, then nulled, so repeated calls are
        // harmless.
        if (inputBitmap != null && !inputBitmap.isRecycled()) {
            inputBitmap.recycle();
            inputBitmap = null;
        }
        if (outputBitmap != null && !outputBitmap.isRecycled()) {
            outputBitmap.recycle();
            outputBitmap = null;
        }

        if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
            cacheBitmap.recycle();
            cacheBitmap = null;
        }
    }

    public void recycleStickers() {
        // Needs init to have run so that stickers is non-null; it recycles every live sticker
        // bitmap and then empties the list.
        for (BuoyInfo paper : stickers) {
            if (paper.getBitmap() != null && !paper.getBitmap().isRecycled()) {
                paper.getBitmap().recycle();
            }
        }
        stickers.clear();
    }

    public void rotate(float angle, float x, float y, float z) {
        Matrix.rotateM(this.rotationMatrix, 0, angle, x, y, z);
    }


    /**
     * 绘制动态图层贴纸
     */

    public void renderStickers() {

        // Does nothing without an output bitmap; otherwise it redraws that bitmap in full each
        // call, starting from a cleared transparent surface.
        if (outputBitmap != null) {

            Canvas canvas = new Canvas(outputBitmap);
            //清空背景
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

            //全局透明度
            paint.setAlpha(255 / 255 * 100);
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setTextSize(36f);
            textPaint.setColor(Color.RED);
            textPaint.setFakeBoldText(false);
            textPaint.setTypeface(Typeface.DEFAULT);
            // The logo comes from init and is drawn only when its resource id is not -1.
            if (logo != null && logo.getRId() != -1) {

                Bitmap bitmap = decodeRawResource(logo.getRId());
                canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), logo.getRectf(), paint);
                // Each decoded resource is recycled right after drawing, so every call decodes it
                // again.
                bitmap.recycle();
            }

            //绘制各贴纸图层
            for (BuoyInfo sticker : stickers) {

                // Type 2 bitmaps use textPaint, which is opaque because of its red colour, not the
                // translucent paint.
                if (sticker.getType() == 2 && sticker.getBitmap() != null) {
                    Rect rect = new Rect(0, 0, sticker.getBitmap().getWidth(), sticker.getBitmap().getHeight());
                    canvas.drawBitmap(sticker.getBitmap(), rect, sticker.getRectf(), textPaint);
                }

                // A sticker can match several branches here and is drawn once for each branch it
                // matches.
                if (sticker.getRId() != -1) {
                    Bitmap bitmap = decodeRawResource(sticker.getRId());
                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    // The alpha is set in both branches because paint is shared across iterations;
                    // type 4 gets 255 and every other type gets 100.
                    if (sticker.getType() == 4) {
                        paint.setAlpha(255);
                        canvas.drawBitmap(bitmap, rect, sticker.getRectf(), paint);
                    } else {
                        paint.setAlpha(255 / 255 * 100);
                        canvas.drawBitmap(bitmap, rect, sticker.getRectf(), paint);
                    }
                    bitmap.recycle();
                }

                if (sticker.getContent() != null) {
                    // The text uses textPaint (red, 36 px), with the sticker point as the start of
                    // the baseline.
                    canvas.drawText(sticker.getContent(), sticker.getPoint().x, sticker.getPoint().y, textPaint);
                }
            }
            canvas.save();
            canvas.restore();
        }
    }
    /**
     * Queued rather than set now, so it takes effect on the next onDraw, after that call has bound
     * the program.
     */
    public void setUniformFloat(final int location, final float floatValue) {
        runOnDraw(new Runnable() {
            @Override public void run() {
                GLES20.glUniform1f(location, floatValue);
            }
        });
    }

    protected void setUniformFloatArray(final int location, final float[] floatValue) {
        runOnDraw(new Runnable() {
            @Override public void run() {
                // The array is captured by reference and its length is used as the count, so edits
                // made to it before the next draw are the ones uploaded.
                GLES20.glUniform1fv(location, floatValue.length, FloatBuffer.wrap(floatValue));
            }
        });
    }


    /**
     * Only stores the sources; no GL work happens until createProgram, which init calls.
     */
    public BaseFilter(String mVertexShader, String mFragmentShader) {
        vertexShader = mVertexShader;
        fragmentShader = mFragmentShader;
        rotate(-180, 0, 0, 1);
    }

    public BaseFilter() {
        // Default pair: the vertex stage multiplies positions by textureTransform, and the
        // fragment stage reads the red channel of the three planes and applies a fixed linear
        // YUV-to-RGB formula with alpha 1.
        this("attribute vec4 position;" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "uniform mat4 textureTransform;\n" +
                        "varying vec2 textureCoordinate;" +
                        "void main() {" +
                        "gl_Position = textureTransform*position;" +
                        "textureCoordinate = inputTextureCoordinate.xy;" +
                        "}",
                "precision mediump float;" +
                        "uniform sampler2D tex_y;" +
                        "uniform sampler2D tex_u;" +
                        "uniform sampler2D tex_v;" +
                        "varying vec2 textureCoordinate;" +
                        "//公式转码\n" +
                        "void getRgbByYuv(in float y, in float u, in float v, inout float r, inout float g, inout float b){  \n" +
                        "    //\n" +
                        "    y = 1.164*(y - 0.0625);\n" +
                        "    u = u - 0.5;\n" +
                        "    v = v - 0.5;\n" +
                        "    //\n" +
                        "    r = y + 1.596023559570*v;\n" +
                        "    g = y - 0.3917694091796875*u - 0.8129730224609375*v;\n" +
                        "    b = y + 2.017227172851563*u;\n" +
                        "}" +
                        "void main() {" +
                        "    float r,g,b;\n" +
                        "    float y = texture2D(tex_y, textureCoordinate).r;\n" +
                        "    float u = texture2D(tex_u, textureCoordinate).r;\n" +
                        "    float v = texture2D(tex_v, textureCoordinate).r;\n" +
                        "    getRgbByYuv(y, u, v, r, g, b);\n\n" +
                        "    gl_FragColor = vec4(r,g,b, 1.0); }");
    }
}
