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
    }

    @Override
    public final void onClick(View view) {
        String obj = parent.living.giftNumInput.getText().toString();
        // Empty input and an exact "0" are refused with a toast, and the dialog stays open.
        if (obj == null || "".equals(obj)) {
            CommonUtils.showToast(parent.living, parent.living.getString(R.string.can_not_null));
        } else if ("0".equals(obj)) {
            CommonUtils.showToast(parent.living, parent.living.getString(R.string.can_not_zero));
        } else {
            CommonUtils.toggleSoftKeyboard(false, parent.living, parent.living.giftNumInput);
            parent.living.giftNumDialog.dismiss();
            // Parsing normalises the text, so "012" is shown as "12".
            parent.living.giftNumText.setText(String.valueOf(Integer.parseInt(obj)));
        }
    }
}
