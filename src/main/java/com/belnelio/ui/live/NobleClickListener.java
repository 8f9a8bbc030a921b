/*
 * On click, rebuilds the chat target list, then starts NobleDetailActivity for a result with
 * request code 100 and the extra fromRoom set to true.
 */
package com.belnelio.ui.live;

import android.content.Intent;
import android.view.View;

import com.belnelio.ui.ad.NobleDetailActivity;

final class NobleClickListener implements View.OnClickListener {
    final LivingOld living;

    NobleClickListener(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void onClick(View paramView) {
        living.buildChatTargetList();

        Intent localIntent = new Intent(living, NobleDetailActivity.class);
        localIntent.putExtra("fromRoom", true);
        living.startActivityForResult(localIntent, 100);
    }
}
