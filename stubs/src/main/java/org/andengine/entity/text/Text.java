/* Stand-in for AndEngine, which no registry reachable here serves: no GL and no drawing. */
package org.andengine.entity.text;

import java.util.ArrayList;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

/**
 * Measured from its font. With AutoWrap.WORDS the lines break between words at the options' width,
 * which is then the text's width; the widest line is getLineWidthMaximum.
 */
public class Text extends Shape {
    private final Font mFont;
    private final int mCharactersMaximum;
    private final TextOptions mTextOptions;
    private float mLineWidthMaximum;
    private CharSequence mText;

    public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
        this(pX, pY, pFont, pText, pText.length(), new TextOptions(AutoWrap.NONE, 0, HorizontalAlign.LEFT), pVertexBufferObjectManager);
    }

    public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, 0, 0);
        mFont = pFont;
        mCharactersMaximum = pCharactersMaximum;
        mTextOptions = pTextOptions;
        setText(pText);
    }

    public void setText(CharSequence pText) {
        if (pText.length() > mCharactersMaximum) {
            throw new IllegalArgumentException("Text of " + pText.length() + " characters exceeds the capacity of " + mCharactersMaximum + ".");
        }
        mText = pText;
        final ArrayList<String> lines = new ArrayList<String>();
        for (String paragraph : pText.toString().split("\n", -1)) {
            if (mTextOptions.mAutoWrap == AutoWrap.NONE) {
                lines.add(paragraph);
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" +")) {
                final String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && mFont.getStringWidth(longer) > mTextOptions.mAutoWrapWidth) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        mLineWidthMaximum = 0;
        for (String line : lines) {
            mLineWidthMaximum = Math.max(mLineWidthMaximum, mFont.getStringWidth(line));
        }
        // AndEngine also keeps each line's width to align the lines within this width; no per-line
        // widths are kept here, so the HorizontalAlign given in the options has no effect.
        mWidth = mTextOptions.mAutoWrap == AutoWrap.NONE ? mLineWidthMaximum : mTextOptions.mAutoWrapWidth;
        mHeight = lines.size() * mFont.getLineHeight();
    }

    public CharSequence getText() {
        return mText;
    }

    public float getLineWidthMaximum() {
        return mLineWidthMaximum;
    }
}
