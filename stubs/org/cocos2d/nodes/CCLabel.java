package org.cocos2d.nodes;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

/**
 * Stand-in for the cocos2d engine's text label, written from this game's calls; nothing is drawn.
 * Its content size is its text measured with android.graphics.Paint; it is anchored at its centre.
 */
public class CCLabel extends CCNode {
	private final Paint paint = new Paint();
	private String text;

	private CCLabel(String text, String fontName, float fontSize) {
		anchorPoint.set(0.5f, 0.5f);
		paint.setTypeface(Typeface.create(fontName, Typeface.NORMAL));
		paint.setTextSize(fontSize);
		setString(text);
	}

	public static CCLabel makeLabel(String text, String fontName, float fontSize) {
		return new CCLabel(text, fontName, fontSize);
	}

	public void setString(String text) {
		this.text = text;
		Paint.FontMetrics metrics = paint.getFontMetrics();
		contentSize.set(paint.measureText(text), metrics.descent - metrics.ascent);
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B color) {
		paint.setColor(Color.rgb(color.r, color.g, color.b));
	}
}
