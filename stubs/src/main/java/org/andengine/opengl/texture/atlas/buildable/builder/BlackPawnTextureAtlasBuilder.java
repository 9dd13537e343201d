/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Packs the regions, largest first, by splitting the free space of the atlas into a binary tree of
 * rectangles; fails when a region finds no free rectangle large enough.
 */
public class BlackPawnTextureAtlasBuilder<S, T> implements ITextureAtlasBuilder<S, T> {
    private final int mBorderSpacing;
    private final int mSpacing;
    private final int mPadding;

    public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSpacing, int pPadding) {
        mBorderSpacing = pBorderSpacing;
        mSpacing = pSpacing;
        mPadding = pPadding;
    }

    @Override
    public void build(int pAtlasWidth, int pAtlasHeight, List<ITextureRegion> pTextureRegions) throws TextureAtlasBuilderException {
        final List<ITextureRegion> regions = new ArrayList<ITextureRegion>(pTextureRegions);
        regions.sort((a, b) -> Float.compare(b.getWidth() * b.getHeight(), a.getWidth() * a.getHeight()));
        final Node root = new Node(pAtlasWidth - 2 * mBorderSpacing + mSpacing, pAtlasHeight - 2 * mBorderSpacing + mSpacing);
        for (ITextureRegion region : regions) {
            if (!root.insert(region.getWidth() + 2 * mPadding + mSpacing, region.getHeight() + 2 * mPadding + mSpacing)) {
                throw new TextureAtlasBuilderException("A region of " + region.getWidth() + "x" + region.getHeight()
                        + " does not fit into the " + pAtlasWidth + "x" + pAtlasHeight + " atlas.");
            }
        }
    }

    private static class Node {
        private final float mWidth;
        private final float mHeight;
        private Node mFirst;
        private Node mSecond;
        private boolean mUsed;

        Node(float pWidth, float pHeight) {
            mWidth = pWidth;
            mHeight = pHeight;
        }

        boolean insert(float pWidth, float pHeight) {
            if (mFirst != null) {
                return mFirst.insert(pWidth, pHeight) || mSecond.insert(pWidth, pHeight);
            }
            if (mUsed || pWidth > mWidth || pHeight > mHeight) {
                return false;
            }
            if (pWidth == mWidth && pHeight == mHeight) {
                mUsed = true;
                return true;
            }
            // Split along the side with more room left, so the larger free part stays whole.
            if (mWidth - pWidth > mHeight - pHeight) {
                mFirst = new Node(pWidth, mHeight);
                mSecond = new Node(mWidth - pWidth, mHeight);
            } else {
                mFirst = new Node(mWidth, pHeight);
                mSecond = new Node(mWidth, mHeight - pHeight);
            }
            return mFirst.insert(pWidth, pHeight);
        }
    }
}
