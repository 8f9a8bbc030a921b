package com.belnelio.ui.hall;

import android.view.View;

/**
 * 保存昵称
 */
final class NicknameSaveClickListener implements View.OnClickListener {

    final MyUserCenterFragment fragment;

    NicknameSaveClickListener(MyUserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Reads the dialog text at click time and passes it to changeNickname as is.
        MyUserCenterFragment.changeNickname(fragment, fragment.nicknameDialog.getContent());
    }
}
