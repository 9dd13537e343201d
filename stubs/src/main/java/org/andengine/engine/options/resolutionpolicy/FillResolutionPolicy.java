/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.engine.options.resolutionpolicy;

/** Fills the whole surface with the camera; with no surface here it holds nothing. */
public class FillResolutionPolicy {
}
