/*
 * Renders a capped list of live-room chat entries as styled rows: getView picks one of four row
 * kinds from each entry's getCoins value and builds a SpannableStringBuilder of coloured ranges
 * and inline image spans. For the chat kind it turns the HTML header into text and swaps its URL
 * spans for LinkSpans wired to the listener given at construction. It then inserts badge
 * placeholders for sender and recipient while keeping a running offset, so the message body can be
 * coloured on its own. createIconSpan maps a badge type and level to a scaled drawable span, and
 * replaceFaces and replaceGifFaces then cover "[...]" tokens with static or animated face images.
 * addMessage, addMessages and clear edit the shared messages list, which getCount and getView
 * read.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.belnelio.R;
import com.belnelio.c.ExpressionPrefs;
import com.belnelio.ui.live.ClientState;
import com.belnelio.ui.live.LiveRoomInfo;
import com.belnelio.ui.live.UserBadge;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.belnelio.view.CenteredImageSpan;
import com.belnelio.view.LinkSpan;
import com.belnelio.view.OnSpanClickListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;
import pl.droidsonroids.gif.DrawableCache;
import pl.droidsonroids.gif.GifDrawable;

public final class ChatMessageAdapter extends SimpleAdapter {
    /**
     * Backing list read by getCount and getView; it is public, so outside code can change it as
     * well, and addMessage keeps the newest entry at the end.
     */
    public ArrayList<ClientState> messages = new ArrayList<ClientState>();
    /**
     * Used to inflate rows, read string, drawable and array resources, and build LinkSpans; the
     * constructor sets it once.
     */
    public Context                context  = null;
    /**
     * Receives clicks from the LinkSpans that replace the links in the chat header.
     */
    private OnSpanClickListener   linkListener = null;

    public ChatMessageAdapter(Context context, OnSpanClickListener listener) {
        // SimpleAdapter gets no data, layout or mapping here; rows come entirely from this class's
        // own getCount and getView.
        super(context, null, 0, null, null);
        this.context = context;
        this.linkListener = listener;
    }

    private static DisplayImageOptions carImageOptions;

    static {
        // Built once when the class loads, with car_default as the placeholder drawable.
        carImageOptions = CommonUtils.buildDisplayOptions(R.drawable.car_default);
    }

    /**
     * Appends at the end and keeps at most 200 entries: adding the 201st drops the oldest at index
     * 0. No change notification is sent here.
     */
    public final void addMessage(ClientState status) {
        messages.add(status);
        if (messages.size() > 200) {
            messages.remove(0);
        }
    }

    public final void addMessages(Collection<ClientState> statuses) {
        // Inserts the whole batch at the front in its iteration order, ahead of existing entries,
        // and does not apply the 200-entry cap.
        messages.addAll(0, statuses);
    }

    public final void clear() {
        messages.clear();
    }

    @Override
    public final int getCount() {
        return messages.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;
        String messageHead;
        if (convertView == null) {
            holder = new ChatViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.player_other_msg_list_item, null);
            holder.content = (GifTextView) convertView.findViewById(R.id.content);
            holder.carImage = (GifImageView)convertView.findViewById(R.id.car_img);
            holder.carImageDefault = (GifImageView)convertView.findViewById(R.id.car_img_default);
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }
        // A position past the end of the list returns the row without touching it.
        if (position < messages.size()) {
            // Both car image views are hidden first, because a recycled row may still show them
            // from an earlier type 3 entry.
            holder.carImage.setVisibility(View.GONE);
            holder.carImageDefault.setVisibility(View.GONE);
            // getCoins picks the row kind: 1 builds a header with badges followed by the notice
            // text, 2 and 4 build coloured three-part lines, and 3 builds a coloured line that may
            // also show an animated image.
            if (messages.get(position).getCoins() == 1) {
                UserBadge currentUser = messages.get(position).getChannel();
                UserBadge serverUser  = messages.get(position).getBackupChannel();
                // Without a second user the header is title + talk; with one it is title + to +
                // subtitle + talk. The title goes through Html.fromHtml, so it may carry markup.
                if (serverUser == null) {
                    messageHead = messages.get(position).getTitle() + context.getResources().getString(R.string.talk);
                } else {
                    messageHead = messages.get(position).getTitle() + context.getResources().getString(R.string.to) + messages.get(position).getSubtitle() + context.getResources().getString(R.string.talk);
                }

                holder.content.setText(Html.fromHtml(messageHead));
                // Installing LinkMovementMethod after setText makes the TextView keep its text as
                // a Spannable, so the cast below holds and the links can be tapped.
                holder.content.setMovementMethod(LinkMovementMethod.getInstance());
                int type = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
                CharSequence text = holder.content.getText();
                int end = text.toString().length();
                Spannable stext = (Spannable) holder.content.getText();
                // Collects the link spans that fromHtml produced, with their ranges in the header
                // text.
                URLSpan[] urlSpan = stext.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // The copy loses every span, including any bold or colour from the HTML; only the
                // links are restored below.
                style.clearSpans();
                for (URLSpan span : urlSpan) {
                    // Each link becomes a LinkSpan over the same range, so taps go to
                    // linkListener.
                    LinkSpan link = new LinkSpan(span.getURL(), context);
                    link.setListener(linkListener);
                    style.setSpan(link, stext.getSpanStart(span), stext.getSpanEnd(span), type);
                }
                
                // start counts the characters inserted in front of the header; once the body is
                // appended it becomes the body's first index.
                int start = 0;
                
                // Sender badges are prepended in front of the whole line
                if (currentUser.isInvisible()) {
                    // Each badge inserts one placeholder character at index 0 and covers it with
                    // an image span, so later badges sit further left: the final order is whisper
                    // label, vip, level or emcee, rank, invisible mark, then the header.
                    style.replace(0, 0, ".");
                	style.setSpan(createIconSpan("secret_person", 0), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            		start += 1;
                }
                // Rank badges are drawn only for ranks 1 to 5, the same range createIconSpan
                // accepts for wallet_.
                if (currentUser.getRank() > 0 && currentUser.getRank() < 6) {
                    style.replace(0, 0, ".");
                    style.setSpan(createIconSpan("wallet_", currentUser.getRank()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start += 1;
                }
                // 主播等级 
            	if (currentUser.isRoomOwner()) {
                    // Room owners get the emcee_head badge instead of a grade badge;
                    // createIconSpan ignores the level for that type.
                    style.replace(0, 0, ".");
                    style.setSpan(createIconSpan("emcee_head", currentUser.getLevel()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start += 1;
            	}
                else if (currentUser.getLevel() > 19) {
                    // Non-owners show a grade badge only from level 20 upwards; createIconSpan
                    // adds 1 to the level, so level 20 loads user_grade_21.
                    style.replace(0, 0, ".");
                    style.setSpan(createIconSpan("user_grade_", currentUser.getLevel()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start += 1;
                }
                // VIP case
                if (currentUser.getVip() > 0 && currentUser.getVip() < 12) {
                	// Vip badges are drawn only for values 1 to 11.
                	style.replace(0, 0, ".");
                    style.setSpan(createIconSpan("vip", currentUser.getVip()), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            		start += 1;
                }
                // Whisper marker
                if (messages.get(position).getCount() != 0) {
                    // A non-zero getCount marks a whisper: its label goes in front, coloured, and
                    // start grows by the label's full length rather than by one.
                    String secretWord = context.getResources().getString(R.string.chat_msg_whisper);
                    style.replace(0, 0, secretWord);
                    style.setSpan(new ForegroundColorSpan(0xff2399fe), 0, secretWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start += secretWord.length();
            	}
                // Counts placeholders inserted inside the header, so the body offset can skip them
                // too.
                int recipientIcons = 0;
                // Recipient badges go right before the recipient's name
            	if (serverUser != null) {
                    // The plain-text length of the title plus the length of the to string gives
                    // the index just past to, where the recipient's name begins.
                    String str = Html.fromHtml(messages.get(position).getTitle()).toString();
                    String to = context.getResources().getString(R.string.to);
                    // Example: with two sender badges, a title "Ann" and a one-character to
                    // string, iconPos is 2 + 3 + 1 = 6. Every recipient badge is inserted at this
                    // same index, so the last one inserted ends up leftmost, as with the sender.
                    int iconPos = start + str.length() + to.length();
                    if (serverUser.isInvisible()) {
                    	style.insert(iconPos, ".");
                        style.setSpan(createIconSpan("secret_person", 0), iconPos, iconPos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recipientIcons += 1;
                    }
                    if (serverUser.getRank() > 0 && serverUser.getRank() < 6) {
                        style.insert(iconPos, ".");
                        style.setSpan(createIconSpan("wallet_", serverUser.getRank()), iconPos, iconPos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recipientIcons += 1;
                    }
                	
                	if (serverUser.isRoomOwner()) {
                        style.insert(iconPos, ".");
                        style.setSpan(createIconSpan("emcee_head", serverUser.getLevel()), iconPos, iconPos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recipientIcons += 1;
                	}
                	else if (serverUser.getLevel() > 19) {
                        style.insert(iconPos, ".");
                        style.setSpan(createIconSpan("user_grade_", serverUser.getLevel()), iconPos, iconPos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recipientIcons += 1;
                	}
                	if (serverUser.getVip() > 0 && serverUser.getVip() < 12) {
                        style.insert(iconPos, ".");
                        style.setSpan(createIconSpan("vip", serverUser.getVip()), iconPos, iconPos+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        recipientIcons += 1;
                	}
                }
                // Append the message body
				start += recipientIcons + Html.fromHtml(messageHead).length();
                if (messages.get(position) != null) {
                    // A null or empty notice appends nothing, so the colour spans below then cover
                    // an empty range.
                    if (messages.get(position).getNotice() != null && !messages.get(position).getNotice().equals("")) {
                        style.append(messages.get(position).getNotice());
                    } else {
                        style.append("");
                    }
                }
                // Colour the message body
                if (currentUser.isRoomOwner()) {
                    // Owners get one colour plus bold, non-owners with any positive vip value
                    // another colour plus bold, and everyone else one plain colour; each span runs
                    // from start to the current end of the text.
                    style.setSpan(new ForegroundColorSpan(0xfffe4801), start,
                                      style.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new StyleSpan(Typeface.BOLD), start,
                                      style.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (!currentUser.isRoomOwner() && currentUser.getVip() > 0) {
                    style.setSpan(new ForegroundColorSpan(0xff0156b6), start,
                    		style.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new StyleSpan(Typeface.BOLD), start,
                    		style.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    style.setSpan(new ForegroundColorSpan(0xff333333), start,
                            style.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Static faces are applied first, then animated ones; both work on the same
                // builder and scan the same "[...]" tokens.
                style = replaceFaces(style);
                holder.content.setText(replaceGifFaces(style));
            } else if (messages.get(position).getCoins() == 2) {
                LiveRoomInfo currentChannel = messages.get(position).getPlayerInfo();
                // The text is start time, avatar URL and description joined, with the middle
                // segment coloured differently from the outer two.
                SpannableStringBuilder otherMsg = new SpannableStringBuilder(currentChannel.getStartTime() + currentChannel.getAvatarUrl() + currentChannel.getDescription());
                // Span bounds come from the segment lengths: parts of 5, 3 and 8 characters give
                // the ranges 0–5, 5–8 and 8–16.
                otherMsg.setSpan(new ForegroundColorSpan(0xff8a8989), 0, currentChannel.getStartTime().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                otherMsg.setSpan(new ForegroundColorSpan(0xffff0000), currentChannel.getStartTime().length(), currentChannel.getStartTime().length() + currentChannel.getAvatarUrl().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                otherMsg.setSpan(new ForegroundColorSpan(0xff8a8989), currentChannel.getStartTime().length() + currentChannel.getAvatarUrl().length(), otherMsg.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // A trailing placeholder carries an icon whose type is getCategory and whose level
                // is getViewerCount; createIconSpan returns null for any type string it does not
                // recognise.
                otherMsg.append(".");
                otherMsg.setSpan(createIconSpan(currentChannel.getCategory(), currentChannel.getViewerCount()), otherMsg.length()-1, otherMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(otherMsg);
            } else if (messages.get(position).getCoins() == 3) {
                LiveRoomInfo currentChannel = messages.get(position).getPlayerInfo();
                // Type 3 joins user name, avatar URL, room title and cover URL.
                SpannableStringBuilder otherMsg = new SpannableStringBuilder(currentChannel.getUserName() + currentChannel.getAvatarUrl() + currentChannel.getRoomTitle() + currentChannel.getCoverUrl());
                // An empty cover URL colours the whole line at once; otherwise four spans over
                // consecutive ranges highlight the second segment and keep the rest in the outer
                // colour.
                if (currentChannel.getCoverUrl().equals("")) {
                    otherMsg.setSpan(new ForegroundColorSpan(0xff8a8989), 0, otherMsg.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    otherMsg.setSpan(new ForegroundColorSpan(0xff8a8989), 0, currentChannel.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    otherMsg.setSpan(new ForegroundColorSpan(0xffff0000), currentChannel.getUserName().length(), currentChannel.getAvatarUrl().length() + currentChannel.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    otherMsg.setSpan(new ForegroundColorSpan(0xff8a8989), currentChannel.getAvatarUrl().length() + currentChannel.getUserName().length(), currentChannel.getRoomTitle().length() + currentChannel.getAvatarUrl().length() + currentChannel.getUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    otherMsg.setSpan(new ForegroundColorSpan(0xff8a8989), currentChannel.getRoomTitle().length() + currentChannel.getAvatarUrl().length() + currentChannel.getUserName().length(), otherMsg.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.content.setText(otherMsg);
                // When getLocation is non-empty it is used as an image URL, and the default image
                // is shown while the animated version is looked up.
                String itemUrl = messages.get(position).getPlayerInfo().getLocation();
            	// 차량효과
                if (!itemUrl.equals("")) {
                    holder.carImageDefault.setVisibility(View.VISIBLE);
                    // Use the animated gif variant of the image
                    itemUrl = itemUrl.replace("/png/", "/gif/");
                    // Example: a path ending in /png/car.png is requested as /gif/car.gif.
                    itemUrl = itemUrl.replace(".png",".gif");
                    // DrawableCache receives both image views; if it returns the GIF right away,
                    // the real view replaces the default one, otherwise the default stays visible
                    // here.
                    GifDrawable gifFromAssets = DrawableCache.getInstance().getMemoryDrawableFromNet(itemUrl, holder.carImage, holder.carImageDefault);
                    if (gifFromAssets != null) {
                    	holder.carImage.setImageDrawable(gifFromAssets);
                        holder.carImageDefault.setVisibility(View.GONE);
                    	holder.carImage.setVisibility(View.VISIBLE);
                    }
                } else {
                	holder.carImage.setVisibility(View.GONE);
                    holder.carImageDefault.setVisibility(View.GONE);
                }
            } else if (messages.get(position).getCoins() == 4) {
                // Type 4 colours start time, avatar URL and end time as three consecutive ranges,
                // the outer two in the same colour.
                LiveRoomInfo currentUser = messages.get(position).getPlayerInfo();
                SpannableStringBuilder otherMsg = new SpannableStringBuilder(currentUser.getStartTime() + currentUser.getAvatarUrl() + currentUser.getEndTime());
                otherMsg.setSpan(new ForegroundColorSpan(0xffff0000), 0, currentUser.getStartTime().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                otherMsg.setSpan(new ForegroundColorSpan(0xff0156b6), currentUser.getStartTime().length(), currentUser.getStartTime().length() + currentUser.getAvatarUrl().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                otherMsg.setSpan(new ForegroundColorSpan(0xffff0000), currentUser.getStartTime().length() + currentUser.getAvatarUrl().length(), otherMsg.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.content.setText(otherMsg);
            }
        }
        return convertView;
    }

	/**
	 * Covers each "[...]" token that exactly matches an entry of chat_face_index with the drawable
	 * face<n>, where n is that entry's index + 1; the characters stay in the text and the image
	 * span is drawn over them.
	 */
	private SpannableStringBuilder replaceFaces(SpannableStringBuilder builder) {
        String content = builder.toString();
        // end carries the index of the previous "]", so each search resumes after the last token;
        // a "[" with no "]" after it ends the scan.
        int end = 0;
		outer:while (true) {
            int start = content.indexOf("[", end);
            if (start < 0) {
                break;
            }
            end = content.indexOf("]", start + 1);
            if (end < 0) {
                break;
            }
            // faceFind includes both brackets, so it can only match array entries written with
            // their brackets.
            String faceFind = content.substring(start, end
                    + "]".length());
            ArrayAdapter<CharSequence> face_index_adapter = ArrayAdapter
                    .createFromResource(context,
                            R.array.chat_face_index,
                            android.R.layout.simple_spinner_item);
            // Linear search in which the first match wins; continue outer then moves to the next
            // token.
            for (int i = 0; i < face_index_adapter.getCount(); i++) {
                if (faceFind.equals(face_index_adapter.getItem(i).toString())) {
                	Drawable drawable = context.getResources().getDrawable(
                            context.getResources().getIdentifier("face" + (i + 1),
                                    "drawable", context.getPackageName()));
                    if (drawable != null) {
                        // Faces are shrunk to (size - 5) * 0.7, truncated, so a 40-pixel side
                        // becomes 24.
                        drawable.setBounds(0, 0, (int)((drawable.getIntrinsicWidth()-5)*0.7),
                        		(int)((drawable.getIntrinsicHeight()-5)*0.7));

                        CenteredImageSpan span = new CenteredImageSpan(drawable);
                        // The span runs from "[" through "]" inclusive, so the image is drawn in
                        // place of the token text.
                        builder.setSpan(span, start, end
                                + "]".length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    continue outer;
                }
            }
        }
        return builder;
    }
    
    /**
     * Returns a CenteredImageSpan for a badge type and level, or null when the type is not one of
     * those handled below, the level is outside a type's range, or a guarded lookup fails.
     */
    private CenteredImageSpan createIconSpan(String type, int level) {

        // Emcee grades are mapped before the drawable lookup
        if (type.equals("emcee_grade_")) { 
            // The clamped value feeds the drawable name built in the emcee_grade_ branch below.
            level = CommonUtils.clampGradeLevel(level);
        }

        CenteredImageSpan imgIconSpan = null;
        Drawable icon = null;
        // wallet_ accepts levels 1 to 5 only; any other level returns null before any lookup.
        if (type.equals("wallet_")) {
            if (level >= 1 && level <= 5) {
                try {
                    // getIdentifier returns 0 for a missing name and getDrawable then throws; the
                    // empty catch turns that into a null icon and so a null result.
                    icon = context
                            .getResources()
                            .getDrawable(
                                    context.getResources().getIdentifier(
                                            "wallet_" + level,
                                            "drawable",
                                            context.getPackageName()));
                } catch (Exception e) {

                }
            } else {
            	return imgIconSpan;
            }
        } else if (type.equals("vip")){
            try {
            	// vip 1–2 and 3–4 share two fixed drawables; 6–12 map to noble_1 to noble_7, so 8
            	// gives noble_3; 5 and every other value leave the icon null.
            	if (level == 1 || level == 2) {
            		icon = context.getResources().getDrawable(R.drawable.common_level_vip);
            	}
            	else if (level == 3 || level == 4) {
            		icon = context.getResources().getDrawable(R.drawable.high_level_vip);
            	}
                else if (level >= 6 && level < 13) {
                        icon = context.getResources().getDrawable(context.getResources().getIdentifier("noble_" + (level-5),
                                                "drawable",
                                                context.getPackageName()));
                }
            } catch (Exception e) {

            }
        } else if (type.equals("emcee_head")){
        	icon = context.getResources().getDrawable(R.drawable.poster);
        } else if (type.equals("secret_person")){
        	icon = context.getResources().getDrawable(R.drawable.mystery_man_name);
        } else if (type.equals("news")){
        	// news looks up a drawable named exactly news, whatever the level.
        	try {
                icon = context
                        .getResources()
                        .getDrawable(
                                context.getResources().getIdentifier(type,
                                        "drawable",
                                        context.getPackageName()));
            } catch (Exception e) {

            }
        } else if (type.equals("emcee_grade_")) {
            // Uses the clamped level + 1 in the name; there is no catch here, so a missing
            // drawable throws out of this method.
            icon = context
                    .getResources()
                    .getDrawable(
                            context.getResources().getIdentifier(type + (level + 1),
                                    "drawable",
                                    context.getPackageName()));
        } else if (type.equals("user_grade_")) {
            // user_grade_ adds 1 to the level in the name, so level 25 loads user_grade_26.
            try {
                icon = context
                        .getResources()
                        .getDrawable(
                                context.getResources().getIdentifier(type + (level + 1),
                                        "drawable",
                                        context.getPackageName()));
            } catch (Exception e) {

            }
        } else {
            return imgIconSpan;
        }

        if (icon != null) {
        	if (type.equals("user_grade_")) {
        		// Grade and emcee_head icons are scaled to 4/5 with integer division, so 50×30
        		// becomes 40×24.
        		icon.setBounds(0, 0, (icon.getIntrinsicWidth() * 4/ 5),
                    (icon.getIntrinsicHeight()) * 4 / 5);
        	}
        	else if (type.equals("emcee_head")) {
        		icon.setBounds(0, 0, (icon.getIntrinsicWidth() * 4 / 5),
        				(icon.getIntrinsicHeight() * 4 / 5));
        	}
        	else if (type.equals("vip")) {
        		if (level == 1 || level == 2 || level == 3 || level == 4) {
        			// vip 1–4 keep their intrinsic size; 6–11 shrink to 6/7, so a 42-pixel width
        			// becomes 36.
        			icon.setBounds(0, 0, icon.getIntrinsicWidth(),
        					icon.getIntrinsicHeight());
        		}
                else if (level > 5 && level < 12) {
                	icon.setBounds(0, 0, icon.getIntrinsicWidth() * 6 / 7,
                			icon.getIntrinsicHeight() * 6 / 7);
                }
        	}
        	else {
        		// Every other type is drawn at its intrinsic size.
        		icon.setBounds(0, 0, icon.getIntrinsicWidth(),
                        icon.getIntrinsicHeight());
        	}
            imgIconSpan = new CenteredImageSpan(icon);
        }
        return imgIconSpan;
    }

	/**
	 * Works like replaceFaces but matches tokens against four downloadable face packs and spans
	 * them with GifDrawables read from files; a pack is searched only when ExpressionPrefs reports
	 * it ready.
	 */
	private SpannableStringBuilder replaceGifFaces(SpannableStringBuilder builder) {
        String content = builder.toString();
        int end = 0;
		while (true) {
            int start = content.indexOf("[", end);
            if (start < 0) {
                break;
            }
            end = content.indexOf("]", start + 1);
            if (end < 0) {
                break;
            }
            String faceFind = content.substring(start, end
                    + "]".length());
	        try {
				// end now points one past "]", serving both as the exclusive span end and as the
				// starting point of the next search.
				end += "]".length();
                // The adapter, path and ready lists are parallel: index j in each refers to the
                // same pack, so their add order must stay in step.
                ArrayList<ArrayAdapter<CharSequence>> face_index_adapter_list = new ArrayList<ArrayAdapter<CharSequence>>();
                face_index_adapter_list.add(ArrayAdapter
                        .createFromResource(context,
                                R.array.face_tusiji_index,
                                android.R.layout.simple_spinner_item));
                face_index_adapter_list.add(ArrayAdapter
                        .createFromResource(context,
                                R.array.face_jinguanzh_index,
                                android.R.layout.simple_spinner_item));
                face_index_adapter_list.add(ArrayAdapter
                        .createFromResource(context,
                                R.array.face_ali_index,
                                android.R.layout.simple_spinner_item));
                face_index_adapter_list.add(ArrayAdapter
                        .createFromResource(context,
                                R.array.face_xiaoyaoji_index,
                                android.R.layout.simple_spinner_item));
                ArrayList<String> path_list = new ArrayList<String>();
                path_list.add(ExpressionPrefs.getInstance().getRabbitPath());
                path_list.add(ExpressionPrefs.getInstance().getGoldcuratorPath());
                path_list.add(ExpressionPrefs.getInstance().getOraccoondogPath());
                path_list.add(ExpressionPrefs.getInstance().getChickenPath());
                ArrayList<Boolean> ready_list = new ArrayList<Boolean>();
                ready_list.add(ExpressionPrefs.getInstance().isRabbitReady());
                ready_list.add(ExpressionPrefs.getInstance().isGoldcuratorReady());
                ready_list.add(ExpressionPrefs.getInstance().isOraccoondogReady());
                ready_list.add(ExpressionPrefs.getInstance().isChickenReady());
                // Check every downloaded gif face pack for the token
                for (int j = 0; j < face_index_adapter_list.size(); j++){
                    for (int i = 0; i < face_index_adapter_list.get(j).getCount(); i++) {
                        if (ready_list.get(j) && faceFind.equals(face_index_adapter_list.get(j).getItem(i).toString())) {
                        	String path = path_list.get(j);
                        	// The i-th array entry is paired with the i-th file of the pack
                        	// directory as sorted by DeviceUtils, so entry order and file order
                        	// must agree.
                        	String[] list = DeviceUtils.listSortedGifPaths(path);
                        	// Unlike replaceFaces the loops do not stop at a match, so a token
                        	// found in several ready packs gets a span from each, on top of any
                        	// static face span.
                        	GifDrawable gifDrawable = new GifDrawable(list[i]);
                        	gifDrawable.setBounds(0, 0, gifDrawable.getIntrinsicWidth(),
                        			gifDrawable.getIntrinsicHeight());

                        	CenteredImageSpan span = new CenteredImageSpan(gifDrawable);
                        	builder.setSpan(span, start, end,
                        			Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
				}
			} catch (IOException e) {
				// An unreadable file is logged, the remaining lookups for this token are skipped,
				// and the scan goes on with the next token.
				e.printStackTrace();
			}
        }
        return builder;
    }


}
