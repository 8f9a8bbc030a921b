/*
 * Turns each gift notification into a styled line on living.publicChatQueue and triggers its side
 * effects. Sender and receiver names become the anchor label when they are the room owner, and a
 * secret label or blank when hidden. The line gets color spans on both names, a gift icon for
 * normal gifts, a grade badge above level 19 and a marker for invisible senders. Any exception,
 * such as a failed cast or number parse, is printed and drops the gift.
 */
package com.belnelio.ui.live;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.GiftResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

final class GiftMessageListener implements ChangeListener {
    final LivingOld living;

    GiftMessageListener(LivingOld paramLiving) {
        living = paramLiving;
    }

    @Override
    public final void notifyChanged(Object paramObject) {

        try {
            GiftResponse localGiftResponse = (GiftResponse) paramObject;
            if (localGiftResponse.getGift_type().equals("qianghua")) return;
            UserInfoBean localUserInfoBean1 = localGiftResponse.getfUserInfo();
            UserInfoBean localUserInfoBean2 = localGiftResponse.gettUserInfo();
            int j = localGiftResponse.getGiftID();
            String str1 = CommonUtils.removeWhitespace(localGiftResponse.getfNickName());
            String str2 = CommonUtils.removeWhitespace(localGiftResponse.gettNickName());
            // The sender is shown as the anchor only when it is not the current user and its uid
            // equals the room id, which must parse as an integer.
            if ((localGiftResponse.getfNickName() != null) && (localGiftResponse.getfUID() != BelneLioApplication.getInstance().getRegister().getUid())
                    && (localGiftResponse.getfUID() == Integer.parseInt(living.poster.getRoomid())))
                str1 = living.getString(R.string.anchor);
            int k = 0;
            if (localGiftResponse.gettNickName() != null) {
                if (localGiftResponse.gettUID() != BelneLioApplication.getInstance().getRegister().getUid()) {
                    if (localGiftResponse.gettUID() == Integer.parseInt(living.poster.getRoomid())) {
                        str2 = living.getString(R.string.anchor);
                        if (localUserInfoBean1.getIs_invisible() > 0)
                            str1 = living.getString(R.string.secret_person);
                        // A gift of 10 to 999 units to the anchor that is not a luxury gift raises
                        // a gift notice, but only while autoPlay is on.
                        if ((localGiftResponse.getNum() >= 10) && (localGiftResponse.getNum() < 1000) && (!living.isLuxuryGift(j))) {
                            if (BelneLioApplication.getInstance().autoPlay)
                                living.showGiftNotice(j, str1, String.valueOf(localGiftResponse.getNum()));
                        }
                    }

                } else {
                    // Here the current user is the receiver, so a toast built from gift_1 to
                    // gift_4 around sender, count and gift name is shown with any HTML markup
                    // stripped.
                    String str5 = String.valueOf(living.getString(R.string.gift_1)) + str1 + living.getString(R.string.gift_2)
                            + localGiftResponse.getNum() + living.getString(R.string.gift_3)
                            + localGiftResponse.getGiftName() + living.getString(R.string.gift_4);
                    CommonUtils.showToast(living, Html.fromHtml(str5).toString());
                }
            }
            String str3;
            // An invisible sender's name becomes empty, so the first color span below covers
            // nothing and only the secret badge marks the sender.
            if (localUserInfoBean1.getIs_invisible() > 0) str1 = "";
            if (localUserInfoBean2.getIs_invisible() > 0) str2 = living.getString(R.string.secret_person);
            // Levels above 19 prefix the line with one '.' character, which shifts both name spans
            // by one; level 20 gives offset 1, level 19 gives offset 0.
            int i = CommonUtils.clampValueByType(living.deviceType, localUserInfoBean1.getUser_c());
            if (i > 19) {
                str3 = ".";
            } else {
                str3 = "";
            }
            Drawable localDrawable = living.imageGetter.getDrawable(String.valueOf(j));
            String str4;
            int m;
            // The icon is used only for normal gifts whose drawable is ready. The line then ends
            // with '.', which the ImageSpan covers; otherwise the gift name is written out.
            if ((localDrawable != null) && (localGiftResponse.getGift_type().equals("normal"))) {
                str4 = str3 + str1 + living.getString(R.string.send) + str2 + localGiftResponse.getNum()
                        + living.getString(R.string.count) + ".";
                m = 1;
                // Gift id 4112 with addShareDiamond other than -1 adds its count to shareDiamond
                // and refreshes shareDiamondText.
                if ((localGiftResponse.getGiftID() == 4112) && (localGiftResponse.getAddShareDiamond() != -1)) {
                    living.shareDiamond += localGiftResponse.getNum();
                    living.shareDiamondText.setText(String.valueOf(living.shareDiamond));
                    m = 1;
                }
            } else {
                str4 = str3 + str1 + living.getString(R.string.send) + str2 + localGiftResponse.getNum()
                        + living.getString(R.string.count) + localGiftResponse.getGiftName();
                m = 0;
            }
            SpannableString localSpannableString = living.buildFaceSpannable(str4);
            if (m != 0) {
                // The icon is scaled to 30% of its intrinsic size, so 100 by 80 becomes 30 by 24.
                // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
                double f = 0.3;
                localDrawable.setBounds(0, 0, (int) (f * localDrawable.getIntrinsicWidth()),
                        (int) (f * localDrawable.getIntrinsicHeight()));
                localSpannableString.setSpan(new ImageSpan(localDrawable, 1), -1 + str4.length(),
                        str4.length(), 17);
            }
            localSpannableString.setSpan(new ForegroundColorSpan(-6013440),
                    str3.length(), str3.length() + str1.length(), 33);
            // This span starts one character past the sender name and runs for the receiver name's
            // length, so it lines up with str2 only when the send string is one character long.
            localSpannableString.setSpan(new ForegroundColorSpan(-6013440),
                    1 + (str3.length() + str1.length()),
                    str3.length() + str1.length() + 1 + str2.length(), 33);
            if (i > 19)
                localSpannableString = living.appendBadgeSpan(localSpannableString,
                        "user_grade_", i);
            if (localUserInfoBean1.getIs_invisible() > 0) {
                //隐形人加标识
                localSpannableString.setSpan(living.createBadgeDrawable("secret_person", 0),
                        0, 1, 17);

            }
            living.publicChatQueue.add(localSpannableString);
            if (localGiftResponse.getGift_type().equals("normal"))
                living.queueLuxuryGift(j, localGiftResponse.getNum());
            if ((living.poster != null)
                    && (localGiftResponse.getGift_type().equals("normal"))) {
                // k is still 0 here. Each matching putian id shows a toast and posts one
                // putianHandler message per unit, delayed k*100 ms; 3 units at index 2 post three
                // messages at 200 ms.
                while (k < living.poster.getPutian().size())
                {
                    if (localGiftResponse.getGiftID() == ((Integer) living.poster.getPutian().get(k)).intValue()) {
                        String str6 = living.getString(R.string.putian_tuhao) + str1 + living.getString(R.string.putian_get_some_money);
                        CommonUtils.showToast(living, str6);
                        for (int n = 0; n < localGiftResponse.getNum(); n++)
                            living.putianHandler.sendEmptyMessageDelayed(0, k * 100);
                    }

                    k++;
                }

            }

        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
