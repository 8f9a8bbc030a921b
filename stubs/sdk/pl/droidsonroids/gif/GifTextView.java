// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifTextView: a plain TextView (the app puts
// its GIF faces into the text as spans).
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GifTextView extends TextView {
	public GifTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
