/*
 * Closes the nickname dialog without reading its text or sending any request.
 */
package com.belnelio.ui.hall;

import android.view.View;

/**
 * 取消修改昵称
 */
final class DialogCancelClickListener  implements View.OnClickListener {

    final MyUserCenterFragment fragment;

    DialogCancelClickListener(MyUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.nicknameDialog.dismiss();
    }
}
