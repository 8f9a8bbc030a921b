package com.belnelio.ui.hall;

import android.view.View;

final class RefreshClickListener2 implements View.OnClickListener {
    final HallActivity activity;

    RefreshClickListener2(HallActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // Confirms the exit dialog: leaves the app.
        activity.exitApp();

    }
}
