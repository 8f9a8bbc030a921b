package com.belnelio.ui.live;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.belnelio.R;
import com.belnelio.util.CommonUtils;
import com.belnelio.view.CommonDialog;

/**
 * Picks a gift count from a preset list. getGiftNumbers must have an entry for every index except
 * the last, which is the custom-number entry.
 */
final class GiftNumberItemClickListener implements AdapterView.OnItemClickListener {
    final Living living;
    private final CommonDialog dialog;
    private final String[] numberItems;

    GiftNumberItemClickListener(Living paramLiving, CommonDialog paramCommonDialog, String[] paramArrayOfString) {
        living = paramLiving;
        dialog = paramCommonDialog;
        numberItems = paramArrayOfString;
    }

    @Override
    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        dialog.dismiss();
        // the last entry lets the user type a custom number
        if (paramInt == (-1 + numberItems.length)) {
            // The keyboard call still uses the previous searchInput; the field is repointed to the
            // new dialog's input only after the dialog is shown.
            CommonUtils.toggleSoftKeyboard(true, living, living.searchInput);
            View localView = living.getLayoutInflater().inflate(R.layout.gift_self_num_dialog,
                    null);
            living.giftNumDialog = new CommonDialog(living);
            living.giftNumDialog.setTitleRes(R.string.input_gift_num);
            living.giftNumDialog.setContent(localView);
            living.giftNumDialog.setCanceledOnTouchOutside(true);
            living.giftNumDialog.setPositiveClickListener(new GiftNumberConfirmListener(this));
            living.giftNumDialog.show();
            living.searchInput = ((EditText) localView.findViewById(R.id.input_num_et));
        } else {
            // The count is taken from getGiftNumbers by position, not parsed from the numberItems
            // label.
            living.giftNumText.setText(String.valueOf(Living.getGiftNumbers(living)[paramInt]));
        }
    }
}
