/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

/** A plain colour drawn behind a scene; with nothing drawn here it holds nothing. */
public class Background {
    public Background(Color pColor) {
    }
}
