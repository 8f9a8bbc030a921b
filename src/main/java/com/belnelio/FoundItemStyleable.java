package com.belnelio;

/**
 * Attributes of a FoundItemFragment row, in ascending id order as obtainStyledAttributes needs:
 * 0 icon, 1 left label, 2 right image.
 */
public final class FoundItemStyleable {
	public static final int[] founditem = { android.R.attr.icon, android.R.attr.text, android.R.attr.drawableRight };
}
