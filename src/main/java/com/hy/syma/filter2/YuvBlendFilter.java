/*
 * Converts three single-channel planes sampled as tex_y, tex_u and tex_v into RGB in the fragment
 * shader, then lays a fourth texture over the result with "over" blending, so the overlay's alpha
 * decides how much video shows through. Bitmaps given to setInputBitmap and setOutputBitmap are
 * uploaded later, through runOnDraw, into textureId2 on unit 3 and textureId3 on unit 4.
 * onBeforeDraw binds those units and attaches the two coordinate buffers built by
 * setTextureCoords. initLocations reads attribute and uniform locations from getProgram(), so it
 * needs a linked program, and it also queues the first uploads.
 */
package com.hy.syma.filter2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLES20;

import com.hy.syma.util.Geometry;
import com.hy.syma.util.GlUtils;
import com.hy.syma.util.Rotation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class YuvBlendFilter extends BaseFilter {

    /**
     * Holds the coordinates fed to inputTextureCoordinate2; setTextureCoords replaces it and
     * release clears it.
     */
    private ByteBuffer texCoordBuffer2;
    /**
     * Holds the coordinates for inputTextureCoordinate3; it is filled from the same array as
     * texCoordBuffer2 but is a separate buffer.
     */
    private ByteBuffer texCoordBuffer3;
    public int textureCoord2Location;
    public int textureImage2Location;

    public int textureCoord3Location;
    public int textureImage3Location;
    // -1 means no texture has been created yet
    public int textureId2 = -1;
    public int textureId3 = -1;

    /**
     * Set by initLocations to a fresh transparent 1280x720 bitmap.
     */
    public Bitmap blankBitmap;


    /**
     * In the built-in fragment shader, y=0.0625 with u=v=0.5 gives r=g=b=0 (black), and y=1.0 with
     * u=v=0.5 gives 1.164*0.9375≈1.09 on each channel, which clamps to white. With an overlay
     * c3=(0.5,0,0,0.5), red becomes 0.5+r*0.5, and output alpha is always 1.0 because the
     * converted colour has alpha 1.
     */
    public YuvBlendFilter() {
        this("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        "attribute vec4 inputTextureCoordinate3;\n" +
                        "uniform mat4 textureTransform;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "varying vec2 textureCoordinate3;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = textureTransform*position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "    textureCoordinate3 = inputTextureCoordinate3.xy;\n" +
                        "}",
                "precision mediump float;"
                        + "uniform sampler2D tex_y;"
                        + "uniform sampler2D tex_u;"
                        + "uniform sampler2D tex_v;"
                        + "varying vec2 textureCoordinate;"
                        + "uniform sampler2D inputImageTexture3;\n"
                        + "varying vec2 textureCoordinate3;\n"

                        + "//公式转码\n" +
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
                        "    getRgbByYuv(y, u, v, r, g, b);\n" +
                        "     lowp vec4 outputColor2  = vec4(r,g,b, 1.0); " +
                        "     lowp vec4 c3 = texture2D(inputImageTexture3, textureCoordinate3);\n" +
                        "     lowp vec4 outputColor3;\n" +
                        "     outputColor3.r = c3.r + outputColor2.r * outputColor2.a * (1.0 - c3.a);\n" +
                        "     outputColor3.g = c3.g + outputColor2.g * outputColor2.a * (1.0 - c3.a);\n" +
                        "     outputColor3.b = c3.b + outputColor2.b * outputColor2.a * (1.0 - c3.a);\n" +
                        "     outputColor3.a = c3.a + outputColor2.a * (1.0 - c3.a);\n" +
                        "     gl_FragColor = outputColor3 ;\n" + "}");

    }

    /**
     * Returns a 1280x720 ARGB_8888 bitmap cleared with drawARGB(0,0,0,0), which is fully
     * transparent. Used as an overlay, it has c3.a=0, so the shader outputs the converted video
     * colour unchanged.
     */
    public Bitmap createBlankBitmap() {
        Bitmap rgb = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(rgb);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(rgb, 0, 0, paint);

        canvas.save();

        canvas.restore();
        return rgb;
    }

    /**
     * Pairs the same three-coordinate vertex shader with a caller-supplied fragment shader.
     */
    public YuvBlendFilter(String fragmentShader) {
        this("attribute vec4 position;\n" +
                        "attribute vec4 inputTextureCoordinate;\n" +
                        "attribute vec4 inputTextureCoordinate2;\n" +
                        "attribute vec4 inputTextureCoordinate3;\n" +
                        "uniform mat4 textureTransform;\n" +
                        " \n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "varying vec2 textureCoordinate3;\n" +
                        " \n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = textureTransform*position;\n" +
                        "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                        "    textureCoordinate2 = inputTextureCoordinate2.xy;\n" +
                        "    textureCoordinate3 = inputTextureCoordinate3.xy;\n" +
                        "}",
                fragmentShader);
    }

    public YuvBlendFilter(String vertexShader,
                          String fragmentShader) {
        super(vertexShader, fragmentShader);

        // Fills both coordinate buffers at once with unrotated, unflipped coordinates, so
        // onBeforeDraw has data even if setTextureCoords is never called again.
        setTextureCoords(Rotation.NORMAL, false, false);
    }


    /**
     * Each buffer is 32 bytes, room for 8 floats: four vertices of two components, matching
     * coordsPerComponent=2 in onBeforeDraw. A longer array from Geometry.getTextureCoords makes
     * put throw BufferOverflowException.
     */
    public void setTextureCoords(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {

        float[] mTexVertices = Geometry.getTextureCoords(rotation, flipHorizontal, flipVertical);

        ByteBuffer bb = ByteBuffer.allocateDirect(32);
        // GL reads these bytes directly, so they must be in the platform's native order.
        bb.order(ByteOrder.nativeOrder());

        FloatBuffer texCoordBuffer2 = bb.asFloatBuffer();
        texCoordBuffer2.put(mTexVertices);
        texCoordBuffer2.flip();

        // The ByteBuffer is stored instead of the FloatBuffer view, but the view shares its
        // memory, so GL reads the floats written through it starting from position 0.
        this.texCoordBuffer2 = bb;

        ByteBuffer bb1 = ByteBuffer.allocateDirect(32);
        bb1.order(ByteOrder.nativeOrder());

        FloatBuffer texCoordBuffer3 = bb1.asFloatBuffer();
        texCoordBuffer3.put(mTexVertices);
        texCoordBuffer3.flip();

        this.texCoordBuffer3 = bb1;
    }


    @Override
    public void release() {
        // Resets both ids to -1, the "not created" marker. clear() only resets each buffer's
        // position and limit, so the buffers keep their contents.
        super.release();
        GLES20.glDeleteTextures(1, new int[]{
                textureId2
        }, 0);
        textureId2 = -1;

        GLES20.glDeleteTextures(1, new int[]{
                textureId3
        }, 0);
        textureId3 = -1;

        texCoordBuffer2.clear();
        texCoordBuffer3.clear();
    }


    /**
     * Positions are reset to 0 on every call because glVertexAttribPointer reads a client buffer
     * from its current position. Stride 0 means the pairs are tightly packed.
     */
    @Override
    protected void onBeforeDraw() {

        GLES20.glEnableVertexAttribArray(textureCoord2Location);
        int offset = 0;
        int coordsPerComponent = 2;
        int stride = 0;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId2);
        // Points the sampler at unit 3, matching the glActiveTexture call above.
        GLES20.glUniform1i(textureImage2Location, 3);

        texCoordBuffer2.position(offset);

        GLES20.glVertexAttribPointer(textureCoord2Location, coordsPerComponent, GLES20.GL_FLOAT, false, stride, texCoordBuffer2);

        GLES20.glEnableVertexAttribArray(textureCoord3Location);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId3);
        // Points the sampler at unit 4, the unit that textureId3 uploads also activate.
        GLES20.glUniform1i(textureImage3Location, 4);

        texCoordBuffer3.position(offset);

        GLES20.glVertexAttribPointer(textureCoord3Location, coordsPerComponent, GLES20.GL_FLOAT, false, stride, texCoordBuffer3);
    }


    @Override
    public void initLocations() {
        super.initLocations();
        textureCoord2Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate2");
        textureImage2Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture2");

        GLES20.glEnableVertexAttribArray(textureCoord2Location);


        textureCoord3Location = GLES20.glGetAttribLocation(getProgram(), "inputTextureCoordinate3");
        textureImage3Location = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture3");

        GLES20.glEnableVertexAttribArray(textureCoord3Location);

        // Placeholders mean textureId3 starts as a transparent texture before any real overlay
        // arrives, so the first frames show the video unblended.
        if (inputBitmap == null) {
            inputBitmap = createBlankBitmap();
        }

        if (outputBitmap == null) {
            outputBitmap = createBlankBitmap();
        }

        // Passing both bitmaps through the setters queues their uploads into textureId2 and
        // textureId3.
        setInputBitmap(inputBitmap);
        setOutputBitmap(outputBitmap);

        blankBitmap = createBlankBitmap();
    }

    @Override
    public void onAfterDraw() {
        super.onAfterDraw();
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                if (outputBitmap != null && !outputBitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                    textureId3 = GlUtils.loadTexture(outputBitmap, textureId3, false);
                }
            }
        });
    }

    @Override
    public void setInputBitmap(final Bitmap bitmap) {
        super.setInputBitmap(inputBitmap);
        // A recycled bitmap returns before inputBitmap changes. A null bitmap clears inputBitmap
        // without queueing an upload.
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        inputBitmap = bitmap;
        if (bitmap == null) {
            return;
        }
        runOnDraw(new Runnable() {
            public void run() {
                // Checked again because the bitmap may be recycled between queueing and running.
                if (bitmap != null && !bitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
                    textureId2 = GlUtils.loadTexture(bitmap, textureId2, false);
                }
            }
        });
    }

    @Override
    public void setOutputBitmap(final Bitmap bitmap) {
        super.setOutputBitmap(bitmap);
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.outputBitmap = bitmap;
        if (bitmap == null) {
            return;
        }

        runOnDraw(new Runnable() {
            public void run() {
                // Reads the outputBitmap field rather than the argument, so if the setter runs
                // again before the queue does, the newest bitmap is the one uploaded.
                if (outputBitmap != null && !outputBitmap.isRecycled()) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
                    textureId3 = GlUtils.loadTexture(outputBitmap, textureId3, false);
                }
            }
        });
    }
}
