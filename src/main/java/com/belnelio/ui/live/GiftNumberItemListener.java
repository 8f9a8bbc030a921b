/*
 * Item-click handler for the gift-quantity list on the Living screen. The last entry of the
 * numbers array opens a dialog for typing a custom amount. Any other entry copies the matching
 * value from Living.getGiftNumbers into giftNumText.
 */
package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

final class GiftNumberItemListener implements AdapterView.OnItemClickListener {
    final Living living;
    private final CommonDialog dialog;
    private final String[] numbers;

    GiftNumberItemListener(Living living1, CommonDialog commonDialog, String[] strArr) {
        living = living1;
        dialog = commonDialog;
        numbers = strArr;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The list dialog is closed first, on both paths.
        dialog.dismiss();
        // With five entries, position 4 opens the custom dialog and position 2 shows
        // getGiftNumbers(living)[2].
        if (i == numbers.length - 1) {
            // The keyboard call gets whatever searchInput holds at this point, since the field is
            // reassigned only below.
            CommonUtils.toggleSoftKeyboard(true, living, living.searchInput);
            View inflate = living.getLayoutInflater().inflate(R.layout.gift_self_num_dialog, null);
            living.giftNumDialog = new CommonDialog(living);
            living.giftNumDialog.setTitleRes(R.string.input_gift_num);
            living.giftNumDialog.setContent(inflate);
            living.giftNumDialog.setCanceledOnTouchOutside(true);
            living.giftNumDialog.setPositiveClickListener(new GiftNumberConfirmListener(this));
            living.giftNumDialog.show();
            // The confirm listener reads searchInput when clicked, so assigning it after show()
            // still gives it this dialog's field.
            living.searchInput = (EditText) inflate.findViewById(R.id.input_num_et);
            return;
        }
        living.giftNumText.setText(String.valueOf(Living.getGiftNumbers(living)[i]));
    }
}
