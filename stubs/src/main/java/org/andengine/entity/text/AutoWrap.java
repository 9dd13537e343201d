/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.text;

public enum AutoWrap {
    NONE, WORDS
}
