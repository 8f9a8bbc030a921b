/*
 * Handles a pick from the gift-count list. It always dismisses the list dialog first, then either
 * writes the chosen preset count into living.giftNumText or, for the last entry, opens a custom
 * number dialog.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class GiftNumberItemClickListener implements AdapterView.OnItemClickListener {
    final Living living;
    private final CommonDialog dialog;
    private final String[] numberItems;

    GiftNumberItemClickListener(Living living, CommonDialog dialog, String[] numberItems) {
        this.living = living;
        this.dialog = dialog;
        this.numberItems = numberItems;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // the last entry lets the user type a custom number
        if (position == (-1 + numberItems.length)) {
            // The keyboard toggle gets the searchInput held before this call; below, searchInput
            // is reassigned to the new dialog's input field, and GiftNumberConfirmListener
            // receives this listener.
            CommonUtils.toggleSoftKeyboard(true, living, living.searchInput);
            View contentView = living.getLayoutInflater().inflate(R.layout.gift_self_num_dialog,
                    null);
            living.giftNumDialog = new CommonDialog(living);
            living.giftNumDialog.setTitleRes(R.string.input_gift_num);
            living.giftNumDialog.setContent(contentView);
            living.giftNumDialog.setCanceledOnTouchOutside(true);
            living.giftNumDialog.setPositiveClickListener(new GiftNumberConfirmListener(this));
            living.giftNumDialog.show();
            living.searchInput = ((EditText) contentView.findViewById(R.id.input_num_et));
        } else {
            // The position indexes Living.getGiftNumbers directly, so that array needs an entry
            // for every list position except the last.
            living.giftNumText.setText(String.valueOf(Living.getGiftNumbers(living)[position]));
        }
    }
}
