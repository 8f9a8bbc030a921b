package com.belnelio.ui.live;

import android.view.View;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;

/**
 * Confirms a custom gift number typed in the dialog.
 */
final class GiftNumberConfirmListener implements View.OnClickListener {
    final GiftNumberItemListener parent;

    GiftNumberConfirmListener(GiftNumberItemListener giftNumberItemListener) {
        parent = giftNumberItemListener;
        itemListener = null;
    }

    GiftNumberConfirmListener(GiftNumberItemClickListener itemListener) {
        parent = null;
        this.itemListener = itemListener;
    }
    final GiftNumberItemClickListener itemListener;

    @Override
    public final void onClick(View view) {
        // Both item listeners open the same dialog on the same activity.
        Living living = parent != null ? parent.living : itemListener.living;
        String obj = living.searchInput.getText().toString();
        // Empty input and input made only of zeros are refused with a toast, and the dialog stays open.
        if (obj == null || "".equals(obj)) {
            CommonUtils.showToast(living, living.getString(R.string.can_not_null));
        } else if (obj.matches("0+")) {
            CommonUtils.showToast(living, living.getString(R.string.can_not_zero));
        } else {
            int num;
            try {
                num = Integer.parseInt(obj);
            } catch (NumberFormatException e) {
                return;
            }
            CommonUtils.toggleSoftKeyboard(false, living, living.searchInput);
            living.giftNumDialog.dismiss();
            // Parsing normalises the text, so "012" is shown as "12". Non-digit text or values
            // past the int range leave the dialog open.
            living.giftNumText.setText(String.valueOf(num));
        }
    }
}
