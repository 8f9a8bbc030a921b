/*
 * Reacts to MC_ChangeResponse pushes by their action, "off", "add" or "change". Other actions,
 * null data or a null living.poster are ignored. "off" and "change" call notifyOffline and show
 * the loading icon. Given a usable first uid, they post message 0 with that uid to messageHandler
 * one second later; "off" may call onPosterOffline instead. "add" clears pending message 101 on
 * mainHandler, hides the control and offline views, and calls requestPlay when playback is
 * offline.
 */
package com.belnelio.ui.live;

import android.os.Message;
import android.view.View;

import com.belnelio.R;
import com.belnelio.bean.tcp.receive.MC_ChangeResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.service.BelneLioService;
import com.belnelio.service.PlayState;

import java.util.ArrayList;

final class MessageChangeListener
    implements ChangeListener
{
    final Living living;

    MessageChangeListener(Living living)
    {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object data)
    {
        MC_ChangeResponse change = (MC_ChangeResponse)data;
        if (change == null || living.poster == null)
        {
            return;
        }
        if (change.getAction().equals("off"))
        {
            ArrayList uids = change.getUids();
            // The off branch runs only when uids is null or empty, or when its first uid equals
            // the departing uid. A list headed by another uid leaves everything unchanged.
            if (uids == null || uids.size() <= 0 || ((String)uids.get(0)).equals(change.getUid()))
            {
                // A null departing uid, or one equal to the room id, goes to onPosterOffline.
                if (change.getUid() == null || change.getUid().equals(living.poster.getRoomid()))
                {
                    living.onPosterOffline();
                } else
                {
                    living.notifyOffline();
                    living.loadingIcon.setVisibility(View.VISIBLE);
                    // With a non-empty list, the first uid is sent to messageHandler as message 0
                    // after 1000 ms. An empty list goes to onPosterOffline.
                    if (uids != null && uids.size() > 0)
                    {
                        String firstUid = (String)uids.get(0);
                        // A null or empty first uid in a non-empty list stops here with no message
                        // posted.
                        if (firstUid != null && !firstUid.equals(""))
                        {
                            Message message = living.messageHandler.obtainMessage(0);
                            message.obj = String.valueOf((String)uids.get(0));
                            living.messageHandler.sendMessageDelayed(message, 1000L);
                            return;
                        }
                    } else
                    {
                        living.onPosterOffline();
                        return;
                    }
                }
            }
        } else
        if (change.getAction().equals("add"))
        {
            // "add" drops pending 101 messages on mainHandler and hides the controls. It calls
            // requestPlay only while playState is OFFLINE, then shows the loading icon.
            living.mainHandler.removeMessages(101);
            living.controlLayout.setVisibility(View.GONE);
            // playState is read from the static field on BelneLioService.
            if (BelneLioService.playState == PlayState.OFFLINE)
            {
                living.requestPlay();
            }
            living.findViewById(R.id.emcee_rest).setVisibility(View.GONE);
            // showOfflineCover gets View.GONE along with poster_offline_msg.
            living.showOfflineCover(View.GONE, R.string.poster_offline_msg);
            living.loadingIcon.setVisibility(View.VISIBLE);
            return;
        } else
        if (change.getAction().equals("change"))
        {
            living.notifyOffline();
            living.loadingIcon.setVisibility(View.VISIBLE);
            // Unlike "off", a null or empty list here ends after the loading icon, with no call to
            // onPosterOffline.
            ArrayList changedUids = change.getUids();
            if (changedUids != null && changedUids.size() > 0)
            {
                String firstUid = (String)changedUids.get(0);
                if (firstUid != null && !firstUid.equals(""))
                {
                    Message message = living.messageHandler.obtainMessage(0);
                    message.obj = String.valueOf(firstUid);
                    living.messageHandler.sendMessageDelayed(message, 1000L);
                    return;
                }
            }
        }
    }
}
