package com.belnelio.ui.hall;

import android.view.View;

final class ExitConfirmClickListener implements View.OnClickListener {
    final HallActivity activity;

    ExitConfirmClickListener(HallActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // Confirms the exit dialog: leaves the app.
        activity.exitApp();

    }
}
