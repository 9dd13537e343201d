/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setPosition(float pX, float pY);

    boolean isVisible();

    void setVisible(boolean pVisible);
}
