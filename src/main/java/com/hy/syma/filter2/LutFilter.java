/*
 * Grades video colour with a lookup image. The shader turns the Y, U and V planes into RGB, finds
 * the two lookup tiles on either side of the blue value, blends them, then mixes the result with
 * the original colour by intensity. initLocations hands the intensity to the uniform once;
 * onBeforeDraw uploads the bitmap on first use and binds it on every draw; release deletes that
 * texture.
 */
package com.hy.syma.filter2;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.hy.syma.util.GlUtils;

/**
 * Colour grading through a 512x512 lookup image (8x8 tiles of 64x64, blue picks the tile, red and
 * green the cell), mixed with the plain colour by intensity. The lookup image sits on texture
 * unit 3, after the Y, U and V planes.
 */
public class LutFilter extends BaseFilter {
    /**
     * Shared with the other YUV filters: the position is moved by textureTransform, and the
     * texture coordinate passes through unchanged.
     */
    static final String VERTEX_SHADER = "attribute vec4 position;" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform mat4 textureTransform;\n" +
            "varying vec2 textureCoordinate;" +
            "void main() {" +
            "gl_Position = textureTransform*position;" +
            "textureCoordinate = inputTextureCoordinate.xy;" +
            "}";
    /** Declarations and the YUV to RGB step the YUV filters share; main() follows. */
    static final String YUV_HEADER = "precision mediump float;" +
            "uniform sampler2D tex_y;" +
            "uniform sampler2D tex_u;" +
            "uniform sampler2D tex_v;" +
            "varying vec2 textureCoordinate;" +
            "vec3 yuvToRgb(float y, float u, float v) {\n" +
            "    y = 1.164*(y - 0.0625);\n" +
            "    u = u - 0.5;\n" +
            "    v = v - 0.5;\n" +
            "    return clamp(vec3(y + 1.596023559570*v, y - 0.3917694091796875*u - 0.8129730224609375*v,\n" +
            "            y + 2.017227172851563*u), 0.0, 1.0);\n" +
            "}\n" +
            "vec3 pixel() {\n" +
            "    return yuvToRgb(texture2D(tex_y, textureCoordinate).r, texture2D(tex_u, textureCoordinate).r,\n" +
            "            texture2D(tex_v, textureCoordinate).r);\n" +
            "}\n";

    private Bitmap lut;
    private float intensity;
    private int lutTexture = -1;
    private int lutLocation;
    private int intensityLocation;

    public LutFilter(Bitmap lut, float intensity) {
        // Example with blue 0.5: blue becomes 31.5, so quad1 is tile (7, 3) from 31 and quad2 is
        // tile (0, 4) from 32, and fract 0.5 mixes them equally. cell maps red and green 0 to 1
        // onto the centres of the first and last texel of a tile.
        super(VERTEX_SHADER, YUV_HEADER +
                "uniform sampler2D lut;\n" +
                "uniform lowp float intensity;\n" +
                "void main() {\n" +
                "    vec3 color = pixel();\n" +
                "    float blue = color.b * 63.0;\n" +
                "    vec2 quad1 = vec2(floor(floor(blue) - floor(floor(blue) / 8.0) * 8.0), floor(floor(blue) / 8.0));\n" +
                "    vec2 quad2 = vec2(floor(ceil(blue) - floor(ceil(blue) / 8.0) * 8.0), floor(ceil(blue) / 8.0));\n" +
                "    vec2 cell = 0.5 / 512.0 + (0.125 - 1.0 / 512.0) * color.rg;\n" +
                "    vec3 lut1 = texture2D(lut, quad1 * 0.125 + cell).rgb;\n" +
                "    vec3 lut2 = texture2D(lut, quad2 * 0.125 + cell).rgb;\n" +
                "    vec3 graded = mix(lut1, lut2, fract(blue));\n" +
                "    gl_FragColor = vec4(mix(color, graded, intensity), 1.0);\n" +
                "}");
        this.lut = lut;
        this.intensity = intensity;
    }

    @Override
    public void initLocations() {
        lutLocation = GLES20.glGetUniformLocation(getProgram(), "lut");
        intensityLocation = GLES20.glGetUniformLocation(getProgram(), "intensity");
        // The intensity is set once here, so changing the field later does not reach the shader.
        setUniformFloat(intensityLocation, intensity);
    }

    @Override
    protected void onBeforeDraw() {
        // Unit 3 is made active first, so the bind below lands there and leaves the plane textures
        // on the other units as they are.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        if (lutTexture == -1 && lut != null) {
            // The bitmap is uploaded on the first draw, not in the constructor; -1 marks "not yet
            // loaded".
            lutTexture = GlUtils.loadTexture(lut, -1, false);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, lutTexture);
        // A sampler uniform takes the unit number, 3, not the texture name.
        GLES20.glUniform1i(lutLocation, 3);
    }

    @Override
    public void release() {
        super.release();
        // The -1 check skips the delete when nothing was loaded. Resetting the field lets the next
        // draw upload the bitmap again, since lut is still held.
        if (lutTexture != -1) {
            GLES20.glDeleteTextures(1, new int[]{lutTexture}, 0);
            lutTexture = -1;
        }
    }
}
