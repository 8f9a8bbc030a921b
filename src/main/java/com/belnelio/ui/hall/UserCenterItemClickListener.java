/*
 * Receives item clicks from a UserCenterFragment list and does nothing with them, because
 * onItemClick is empty.
 */
package com.belnelio.ui.hall;

import android.view.View;
import android.widget.AdapterView;

final class UserCenterItemClickListener implements AdapterView.OnItemClickListener {
    final UserCenterFragment fragment;
    UserCenterItemClickListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
