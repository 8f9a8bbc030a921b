/*
 * Handles the reply of a Tencent UI call for GetWardsFragment. A response whose ret is 0 makes the
 * fragment send the reward for its current rewardType. Any other ret shows the response's msg as a
 * toast.
 */
package com.belnelio.ui.hall;

import android.util.Log;

import com.belnelio.util.CommonUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

final class QZoneTaskListener
  implements IUiListener
{
  final GetWardsFragment fragment;

  private QZoneTaskListener(GetWardsFragment fragment)
  {
    this.fragment = fragment;
  }

  QZoneTaskListener(GetWardsFragment fragment, byte unused)
  {
    this(fragment);
  }

  public final void onComplete(JSONObject response)
  {
    Log.d("Task", "QZone Task Return");
    try
    {
      if (response.getInt("ret") == 0)
      {
        this.fragment.sendReward(this.fragment.rewardType);
        return;
      }
      String msg = response.getString("msg");
      CommonUtils.showToast(this.fragment.getActivity(), msg);
      return;
    }
    catch (JSONException e)
    {
      // A response lacking ret or msg ends here with a stack trace: no reward and no toast.
      e.printStackTrace();
    }
  }

  public final void onError(UiError error)
  {
  }

  public final void onCancel()
  {
  }
}
