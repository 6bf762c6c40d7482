package com.hy.syma.filter2;

/**
 * False colour: the brightness picks a colour on a blue, cyan, green, yellow, red ramp.
 */
public class YuvColorMapFilter extends BaseFilter {
    public YuvColorMapFilter() {
        super(LutFilter.VERTEX_SHADER, LutFilter.YUV_HEADER +
                "void main() {\n" +
                "    float y = dot(pixel(), vec3(0.299, 0.587, 0.114));\n" +
                "    gl_FragColor = vec4(clamp(vec3(1.5 - abs(4.0 * y - 3.0), 1.5 - abs(4.0 * y - 2.0),\n" +
                "            1.5 - abs(4.0 * y - 1.0)), 0.0, 1.0), 1.0);\n" +
                "}");
    }
}
