// Stand-in for the ad network's SDK, which is an ad service and is not rebuilt here: a plain bar
// in the given colours, with only the members the app calls. It calls no network.
package net.youmi.android;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context, int backgroundColor, int textColor, int alpha) {
		super(context);
		show(backgroundColor, textColor, alpha);
	}

	/** Inflated from a layout, with the attributes of the app's net.youmi.android.AdView styleable. */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		String ns = "http://schemas.android.com/apk/res/" + context.getPackageName();
		show(attrs.getAttributeIntValue(ns, "backgroundColor", Color.GRAY),
				attrs.getAttributeIntValue(ns, "textColor", Color.WHITE),
				attrs.getAttributeIntValue(ns, "backgroundTransparent", 255));
	}

	private void show(int backgroundColor, int textColor, int alpha) {
		setBackgroundColor((backgroundColor & 0xffffff) | (alpha << 24));
		setTextColor(textColor);
		setPadding(8, 8, 8, 8);
		setText("Ad");
	}

	/** Releases the ad; the stand-in holds nothing to release. */
	public void onDestroy() {
	}
}
