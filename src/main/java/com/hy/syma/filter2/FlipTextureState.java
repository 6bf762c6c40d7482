/*
 * Holds two flip flags with a copy of a texture-id array; the constructor clones the array, but
 * the getter returns that internal copy itself.
 */
package com.hy.syma.filter2;

public class FlipTextureState {
    private boolean flipHorizontal;
    private boolean flipVertical;
    private int[] textureIds;

    public FlipTextureState(boolean flipHorizontal, boolean flipVertical, int[] ids) {
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
        this.textureIds = ids.clone();
    }

    public int[] getTextureIds() {
        return textureIds;
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }
}
