/*
 * Compound RelativeLayout for one discovery row that reads an icon, a label and a right-hand image
 * from styled attributes. It inflates found_item into itself and applies those values to its three
 * child views once inflation finishes.
 */
package com.belnelio.ui.hall;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.FoundItemStyleable;
import com.belnelio.R;

public class FoundItemFragment extends RelativeLayout {
	private TextView leftText;
	private ImageView iconImage,rightImage;
	private String leftLabel;
	private Drawable iconDrawable, rightDrawable;

	public FoundItemFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// ViewGroups skip onDraw by default, and this turns drawing back on.
		setWillNotDraw(false);
		TypedArray array = context.obtainStyledAttributes(attrs,
				FoundItemStyleable.founditem, defStyle, 0);
		// Index 0 is the icon, 1 the label and 2 the right image, and the array is recycled right
		// after the three reads.
		iconDrawable = array.getDrawable(0);
		leftLabel = array.getString(1);
		rightDrawable = array.getDrawable(2);
		array.recycle();
		LayoutInflater.from(context).inflate(R.layout.found_item, this, true);
		iconImage = (ImageView) this.findViewById(R.id.found_img);
		leftText = (TextView) this.findViewById(R.id.found_left);
		rightImage = (ImageView) this.findViewById(R.id.found_right);
	}

	public FoundItemFragment(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FoundItemFragment(Context context) {
		this(context, null, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child lookups are repeated after XML inflation and the stored attribute values
		// applied, so the row shows its icon, label and image.
		iconImage = (ImageView) this.findViewById(R.id.found_img);
		leftText = (TextView) this.findViewById(R.id.found_left);
		rightImage = (ImageView) this.findViewById(R.id.found_right);
		setImg();
		setTextleft();
		setTextright();
	}

	public void setImg() {
		// Each setter does nothing if its child view was not found.
		if (iconImage != null) {
			iconImage.setImageDrawable(iconDrawable);
		}
	}

	public void setTextleft() {
		if (leftText != null) {
			leftText.setText(leftLabel);
		}
	}

	public void setTextright() {
		if (rightImage != null) {
			rightImage.setImageDrawable(rightDrawable);
		}
	}
}
