/*
 * Turns a gift notice into a styled chat line and its side effects, and skips gifts of type
 * "qianghua" entirely. Sender and receiver names are resolved to the anchor label, the secret
 * label or a blank. The current user gets a toast when they are the receiver. The finished text,
 * with color spans, an optional gift image and a grade icon, goes into spannableMessages. Normal
 * gifts are also queued and can fire putian toasts and delayed messages, and any exception is
 * printed and drops the rest of the notice.
 */
package com.belnelio.ui.live;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.UserInfoBean;
import com.belnelio.bean.tcp.receive.GiftResponse;
import com.belnelio.observer.ChangeListener;
import com.belnelio.util.CommonUtils;

/**
 * 处理GiftResponse消息的监听器
 * 
 * */
final class GiftResponseListener implements ChangeListener {
    final Living living;

    GiftResponseListener(Living living) {
        this.living = living;
    }

    @Override
    public final void notifyChanged(Object obj) {
        try {
            boolean showFullImage = false;
            GiftResponse response = (GiftResponse) obj;
            if (!response.getGift_type().equals("qianghua")) {
                UserInfoBean fUserInfo = response.getfUserInfo();
                UserInfoBean tUserInfo = response.gettUserInfo();
                int giftId = response.getGiftID();
                String sourceName = CommonUtils.removeWhitespace(response.getfNickName());
                String targetName = CommonUtils.removeWhitespace(response.gettNickName());
                if (response.getfNickName() != null) {
                    // The sender is labeled as the anchor only when it isn't the current user and
                    // its uid equals the room id parsed as an int. A non-numeric room id throws
                    // and ends the notice in the catch below.
                    if (response.getfUID() != BelneLioApplication.getInstance().getRegister().getUid() && response.getfUID() == Integer.parseInt(living.poster.getRoomid())) {
                        sourceName = living.getString(R.string.anchor);
                    }
                }
                if (response.gettNickName() != null) {
                    if (response.gettUID() == BelneLioApplication.getInstance().getRegister().getUid()) {
                        String resultStr = living.getString(R.string.gift_1) + sourceName + living.getString(R.string.gift_2) + response.getNum() + living.getString(R.string.gift_3) + response.getGiftName() + living.getString(R.string.gift_4);
                        CommonUtils.showToast(living, Html.fromHtml(resultStr).toString());
                    } else if (response.gettUID() == Integer.parseInt(living.poster.getRoomid())) {
                        targetName = living.getString(R.string.anchor);
                        // loadImage gets the secret-person label, but the check below blanks
                        // the same sender's name in the chat line.
                        if (fUserInfo.getIs_invisible() > 0) {
                            sourceName = living.getString(R.string.secret_person);
                        }
                        // loadImage runs only for counts from 10 to 999, for a gift id not already
                        // held, and while autoPlay is on. A count of 9 or 1000 never triggers it.
                        if (response.getNum() >= 10 && response.getNum() < 1000 && !living.containsGiftId(giftId) && BelneLioApplication.getInstance().autoPlay) {
                            living.loadImage(giftId, sourceName, String.valueOf(response.getNum()));
                        }
                    }
                }
                if (fUserInfo.getIs_invisible() > 0) {
                    sourceName = "";
                }
                if (tUserInfo.getIs_invisible() > 0) {
                    targetName = living.getString(R.string.secret_person);
                }
                int level = CommonUtils.clampValueByType(living.deviceType, fUserInfo.getUser_c());
                String prefix = "";
                if (level > 19) {
                    prefix = ".";
                }
                Drawable image = living.imageGetter.getDrawable(String.valueOf(giftId));
                String action;
                // Both branches use the same send string. Only a normal gift with a loaded
                // drawable sets showFullImage, which ends the text with a "." that the image later
                // covers.
                if (image == null || !response.getGift_type().equals("normal")) {
                    action = living.getString(R.string.send);
                } else {
                    action = living.getString(R.string.send);
                    showFullImage = true;
                    // Gift id 4112 with addShareDiamond other than -1 adds its count to
                    // chatTargetIndex and shows the new total, e.g. 5 plus 3 shows 8.
                    if (response.getGiftID() == 4112 && response.getAddShareDiamond() != -1) {
                        living.chatTargetIndex += response.getNum();
                        living.chatLabel.setText(String.valueOf(living.chatTargetIndex));
                    }
                }
                StringBuilder mediumMessagesBuilder = new StringBuilder(prefix);
                mediumMessagesBuilder.append(sourceName).append(action).append(targetName);
                if (showFullImage) {
                    mediumMessagesBuilder.append(response.getNum()).append(living.getString(R.string.count)).append(".");
                } else {
                    mediumMessagesBuilder.append(response.getNum()).append(living.getString(R.string.count)).append(response.getGiftName());
                }
                SpannableString info = living.buildSpannableText(mediumMessagesBuilder.toString());
                if (image != null && showFullImage) {
                    // The image is drawn at 30% of its intrinsic size, e.g. 100 by 80 becomes 30
                    // by 24, and the ImageSpan covers the final "." appended above.
                    image.setBounds(0, 0, (int) (image.getIntrinsicWidth() * 0.3), (int) (image.getIntrinsicHeight() * 0.3));
                    info.setSpan(new ImageSpan(image, 1), mediumMessagesBuilder.toString().length() - 1, mediumMessagesBuilder.toString().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                // The sender color starts after the prefix. The target span skips one character
                // for the action, so it lines up only while the send string is one character long.
                // With prefix "." and sender "Ann", the spans cover 1 to 4 and then start at 5.
                info.setSpan(new ForegroundColorSpan(-6013440), prefix.length(), prefix.length() + sourceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                info.setSpan(new ForegroundColorSpan(-6013440), prefix.length() + 1 + sourceName.length(), prefix.length() + 1 + sourceName.length() + targetName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (level > 19) {
                    info = living.appendEmotionSpan(info, "user_grade_", level);
                }
                if (fUserInfo.getIs_invisible() > 0) {
                    // The secret-person icon covers the first character of the text, which is the
                    // "." prefix when the level is above 19.
                    info.setSpan(living.createEmotionIcon("secret_person", 0), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                living.spannableMessages.add(info);
                if (response.getGift_type().equals("normal")) {
                    living.queueGift(giftId, response.getNum());
                }
                if (living.poster != null && response.getGift_type().equals("normal")) {
                    // Each putian entry matching the gift id shows a toast and posts one empty
                    // message per gift unit, each delayed by that entry's index times 100 ms, so
                    // index 0 posts all of them at once.
                    for (int i = 0; i < living.poster.getPutian().size(); i++) {
                        if (response.getGiftID() == living.poster.getPutian().get(i).intValue()) {
                            String putianTips = living.getString(R.string.putian_tuhao) + sourceName + living.getString(R.string.putian_get_some_money);
                            CommonUtils.showToast(living, putianTips);
                            for (int j = 0; j < response.getNum(); j++) {
                                living.putianHandler.sendEmptyMessageDelayed(0, i * 100);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure such as a wrong object type or missing user info is printed, and steps
            // already done, like a toast, are not undone.
            e.printStackTrace();
        }
    }
}
