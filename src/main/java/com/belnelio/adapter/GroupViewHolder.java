/*
 * Holds the text view of one group row.
 */
package com.belnelio.adapter;

import android.widget.TextView;

final class GroupViewHolder {
	TextView groupText;
}
