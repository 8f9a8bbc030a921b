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

  private QZoneTaskListener(GetWardsFragment paramGetWardsFragment)
  {
    this.fragment = paramGetWardsFragment;
  }

  /**
   * The byte parameter is ignored; it only makes this constructor distinct.
   */
  QZoneTaskListener(GetWardsFragment paramGetWardsFragment, byte paramByte)
  {
    this(paramGetWardsFragment);
  }

  public final void onComplete(JSONObject paramJSONObject)
  {
    Log.d("Task", "QZone Task Return");
    try
    {
      // ret 0 grants the pending reward type; any other value shows the server's msg.
      if (paramJSONObject.getInt("ret") == 0)
      {
        this.fragment.sendReward(this.fragment.rewardType);
        return;
      }
      String str1 = paramJSONObject.getString("msg");
      CommonUtils.showToast(this.fragment.getActivity(), str1);
      return;
    }
    catch (JSONException localJSONException)
    {
      // A missing ret or msg lands here, so nothing is shown to the user.
      localJSONException.printStackTrace();
    }
  }

  /**
   * Errors and cancels are ignored, so no reward is sent.
   */
  public final void onError(UiError paramUiError)
  {
  }

  public final void onCancel()
  {
  }
}
