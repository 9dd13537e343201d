/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** A region takes its size from its image asset; a missing asset fails at once. */
public class BitmapTextureAtlasTextureRegionFactory {
    public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath,
            int pTextureX, int pTextureY) {
        final int[] size = decodeSize(pContext, pAssetPath);
        // AndEngine also rejects a negative x or y at this point; this stub does not.
        if (pTextureX + size[0] > pBitmapTextureAtlas.mWidth || pTextureY + size[1] > pBitmapTextureAtlas.mHeight) {
            throw new IllegalArgumentException("'" + pAssetPath + "' does not fit into its atlas at " + pTextureX + "," + pTextureY + ".");
        }
        return new TextureRegion(size[0], size[1]);
    }

    public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext,
            String pAssetPath) {
        final int[] size = decodeSize(pContext, pAssetPath);
        final TextureRegion region = new TextureRegion(size[0], size[1]);
        pBuildableBitmapTextureAtlas.mTextureRegions.add(region);
        return region;
    }

    public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext,
            String pAssetPath, int pTileColumns, int pTileRows) {
        final int[] size = decodeSize(pContext, pAssetPath);
        pBuildableBitmapTextureAtlas.mTextureRegions.add(new TextureRegion(size[0], size[1]));
        return new TiledTextureRegion(size[0] / pTileColumns, size[1] / pTileRows);
    }

    private static int[] decodeSize(Context pContext, String pAssetPath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(pAssetPath)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            // AndEngine's asset source logs a missing asset and carries on with a zero size; this
            // stub throws at once.
            throw new IllegalArgumentException("Missing image asset: " + pAssetPath, e);
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IllegalArgumentException("Not an image: " + pAssetPath);
        }
        return new int[] { options.outWidth, options.outHeight };
    }
}
