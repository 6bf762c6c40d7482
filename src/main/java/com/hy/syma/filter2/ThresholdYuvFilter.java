/*
 * Draws the YUV frame as a binary image by converting each sample to RGB and averaging the
 * channels. The result is white where the average is at or below the threshold and black above it,
 * which is the reverse of EdgeYuvFilter's step order. The threshold is stored in a field and
 * uploaded through runOnDraw once createProgram has found its location.
 */
package com.hy.syma.filter2;

import android.opengl.GLES20;

public class ThresholdYuvFilter extends BaseFilter {

  /**
   * Kept so that createProgram can upload it after linking; until then setThreshold only records
   * it.
   */
  private float threshold;
  private boolean locationReady = false;
  private int thresholdLocation;

  public ThresholdYuvFilter(float threshold) {
    // step(tmp, threshold) gives 1 when threshold is at least tmp. For example, an average of 0.3
    // with a threshold of 0.5 gives white, while 0.7 gives black.
    super(
            "attribute vec4 position;" + "attribute vec4 inputTextureCoordinate;\n" +
                    "uniform mat4 textureTransform;\n" + "varying vec2 textureCoordinate;" +
                    "void main() {" + "gl_Position = textureTransform*position;" + "textureCoordinate = inputTextureCoordinate.xy;" + "}",
            "precision mediump float;" +
                    "uniform sampler2D tex_y;" +
                    "uniform sampler2D tex_u;" +
                    "uniform sampler2D tex_v;" +
                    "varying vec2 textureCoordinate;" +
                    "uniform lowp float threshold;\n"+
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

                    "    float tmp = (r + g + b) / 3.0; \n" +
                    "    r=step(tmp,threshold);" +
                    "     g=step(tmp,threshold);" +
                    "     b=step(tmp,threshold);" +
                    "     gl_FragColor = vec4(r,g,b, 1.0); }");

    this.threshold = threshold;
  }

  /**
   * Before createProgram has run, only the field changes; afterwards the upload is queued for the
   * next onDraw.
   */
  public void setThreshold(final float threshold) {
    this.threshold = threshold;
    if (locationReady) {
      setUniformFloat(thresholdLocation, threshold);
    }
  }

  @Override
  public void createProgram() {
    // Calls the base first so the program is linked, then looks up the uniform and queues the
    // stored threshold.
    super.createProgram();
    thresholdLocation = GLES20.glGetUniformLocation(getProgram(), "threshold");
    locationReady = true;
    setThreshold(threshold);
  }


}
