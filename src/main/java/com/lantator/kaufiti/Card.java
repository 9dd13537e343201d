/*
 * A Sprite that also carries two integer tags, a card id and a card class, which are fixed at
 * construction and read back through getters.
 */
package com.lantator.kaufiti;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Card extends Sprite {
    private int cardId;
    private int cardClass;


    /**
     * cardClass comes before id in this signature, the reverse of the field order, so callers must
     * pass them in this order.
     */
    public Card(int cardClass, int id, float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.cardId = id;
        this.cardClass = cardClass;

    }

    public int getCardId() {
        return this.cardId;
    }

    public int getCardClass() {
        return this.cardClass;
    }
}
