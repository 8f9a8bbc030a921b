/*
 * Turns chat entries into rows of a live chat list. Each row's text is built from spans. addObject
 * appends entries and trims the oldest once the list passes SIZE. getView chooses the content by
 * each entry's message flag. Flag 1 is a user chat line. Its HTML header has its links rebound to
 * the listener. Sender and recipient badges are inserted as one-character "." placeholders
 * carrying image spans, and the body is coloured. Then "[tag]" sequences are covered first by
 * static faces and then by GIF faces. Flags 2 to 4 are system notices in fixed colours.
 */
package com.belnelio.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.download.UtilPreferences;
import com.belnelio.ui.live.ChatUserInfo;
import com.belnelio.ui.live.ChatUserInfoDetail;
import com.belnelio.ui.live.OtherUserInfoDetail;
import com.belnelio.view.TextViewURLSpan;
import com.belnelio.view.CenteredImageSpan;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.DeviceUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

import pl.droidsonroids.gif.DrawableCache;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;

/**
 * Passes no data or mapping to SimpleAdapter. Row count and row views come from mChatInfos through
 * the overridden getCount and getView.
 */
public class PlayerMsgListAdapter extends SimpleAdapter{
	/**
	 * The listener is handed to every TextViewURLSpan created for links in flag 1 chat lines.
	 */
	public PlayerMsgListAdapter(Context context , TextViewURLSpan.OnClick listener) {
		super(context, null, 0, null, null);
		this.context = context;
		this.listener = listener;
	}
	
	/**
	 * getView's position indexes straight into this list. Index 0 is the oldest entry kept,
	 * because addObject appends at the end and trims from the front.
	 */
	public ArrayList<ChatUserInfo> mChatInfos = new ArrayList<ChatUserInfo>();
	private TextViewURLSpan.OnClick listener = null;
	public Context context;
	/**
	 * Only addObject enforces this cap.
	 */
	public static final  int SIZE = 200;
	
	private static DisplayImageOptions carOptions = CommonUtils.buildDisplayOptions(R.drawable.car_default);
	
	/**
	 * Appends, then drops one item from the front when the size exceeds SIZE. For example, adding
	 * the 201st entry removes index 0 and leaves 200.
	 */
	public void addObject(ChatUserInfo obj) {
		mChatInfos.add(obj);
		if(mChatInfos.size() >SIZE)
			mChatInfos.remove(0);
    }
    /**
     * Inserts without trimming, so the list can grow past SIZE. A later addObject then removes
     * just one entry.
     */
    public void addAllObject(int index , Collection<ChatUserInfo> list) {
        mChatInfos.addAll(index , list);
    }

    public void clear() {
        mChatInfos.clear();
    }

    public int getCount() {
        return mChatInfos.size();
    }
    
    /**
     * Caches the three views found once per inflated row. It is stored as the row's tag so
     * recycled rows skip findViewById.
     */
    public final class ViewHolder {
    	private GifTextView title;  
    	private GifImageView car_img,car_img_def;
	}
    
    

    public View getView(int position, View convertView, ViewGroup parent) {
    	ViewHolder holder; 
    	if (convertView == null) {  
            holder = new ViewHolder();  		
    		convertView = LayoutInflater.from(context).inflate(R.layout.player_other_msg_list_item, null);
            holder.title = (GifTextView)convertView.findViewById(R.id.content);            
            holder.car_img = (GifImageView)convertView.findViewById(R.id.car_img);
            holder.car_img_def = (GifImageView)convertView.findViewById(R.id.car_img_default);
            convertView.setTag(holder);  
        }else {          	  
            holder = (ViewHolder)convertView.getTag();  
        }
    	// Positions past the list end leave the row untouched and return it as is.
    	if(position< mChatInfos.size()){
    		// Both car views are hidden first because a recycled row may still show a car from an
    		// earlier flag 3 entry.
    		holder.car_img.setVisibility(View.GONE);
    		holder.car_img_def.setVisibility(View.GONE);
        	if(mChatInfos.get(position).getMsgFlag() == 1){
        		int iPreLength=0,iPostLength=0;
        		String StrMsg;
        		ChatUserInfoDetail infoFrom = mChatInfos.get(position).getUserinfofrom();
                ChatUserInfoDetail infoTo = mChatInfos.get(position).getUserinfoto();
                // Builds the header as HTML. Markup in the names, such as anchors, becomes spans
                // when parsed below.
                if (infoTo == null) {
                    StrMsg = mChatInfos.get(position).getNameFrom() + context.getResources().getString(R.string.talk);
                } else {
                    StrMsg = mChatInfos.get(position).getNameFrom() + context.getResources().getString(R.string.to)
                                        + mChatInfos.get(position).getNameTo() + context.getResources().getString(R.string.talk);
                }
                holder.title.setText(Html.fromHtml(StrMsg));
                // Setting LinkMovementMethod makes the TextView keep its text as a Spannable,
                // which the cast two lines down relies on.
                holder.title.setMovementMethod(LinkMovementMethod.getInstance());
    
                CharSequence text = holder.title.getText();
                final int end= text.toString().length();
                Spannable sp = (Spannable) holder.title.getText();
                URLSpan[] urlspan =sp.getSpans(0,end,URLSpan.class);
                // The copy drops every span, including styling parsed from the HTML. Only the
                // rebound link spans added in the loop survive.
                SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);
                stylesBuilder.clearSpans();
                for(URLSpan url : urlspan) {
                    TextViewURLSpan myURLSpan = new TextViewURLSpan(url.getURL(), context);
                    myURLSpan.setListener(listener);
                    // Each original URL range gets a TextViewURLSpan with the same URL and bounds,
                    // routed to the adapter's listener.
                    stylesBuilder.setSpan(myURLSpan,sp.getSpanStart(url),sp.getSpanEnd(url),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Sender badges are each prepended at the very start of the line
                if (infoFrom.isSecretPerson()) {
                    stylesBuilder.replace(0, 0, ".");
                    CenteredImageSpan secretSpan = GetImageSpan("secret_person", 0);
                    stylesBuilder.setSpan(secretSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iPreLength++;
                }
                // Wallet levels 1 to 5 match the range GetImageSpan accepts for "wallet_".
                if (infoFrom.getHasMoney() > 0 && infoFrom.getHasMoney() < 6) {
                    stylesBuilder.replace(0, 0, ".");
                    CenteredImageSpan moneyImgSpan = GetImageSpan("wallet_", infoFrom.getHasMoney());
                    stylesBuilder.setSpan(moneyImgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iPreLength++;
                }
                // Emcees always get the poster badge. Other users get a grade badge only from
                // level 20, drawn as user_grade_(level+1), so level 20 shows user_grade_21.
                if (infoFrom.isbEmcee()) {
                    stylesBuilder.replace(0, 0, ".");
                    CenteredImageSpan emceeHeadSpan = GetImageSpan("emcee_head", infoFrom.getLevel());
                    stylesBuilder.setSpan(emceeHeadSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iPreLength++;
                } else if (infoFrom.getLevel() > 19) {
                    stylesBuilder.replace(0, 0, ".");
                    CenteredImageSpan userLevelSpan = GetImageSpan("user_grade_", infoFrom.getLevel());
                    stylesBuilder.setSpan(userLevelSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iPreLength++;
                }
                
                // GetImageSpan draws VIP values 1–2 as the common badge, 3–4 as the high badge and
                // 6–11 as noble_1 to noble_6. For example, VIP 8 shows noble_3.
                if(infoFrom.getVip()>0 && infoFrom.getVip()<12){
                    stylesBuilder.replace(0, 0, ".");
                    CenteredImageSpan vipSpan = GetImageSpan("vip", infoFrom.getVip());
                    stylesBuilder.setSpan(vipSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iPreLength++;
                }
    
                // The whisper label is inserted last at index 0, so it sits in front of every
                // sender badge. It is coloured blue over its own length.
                if (mChatInfos.get(position).getChatKind() != 0) {
                    String strWhisper = context.getResources().getString(R.string.chat_msg_whisper);
                    stylesBuilder.replace(0, 0, strWhisper);
                    stylesBuilder.setSpan(new ForegroundColorSpan(0xFF2399FE), 0, strWhisper.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iPreLength+=strWhisper.length();
                }
                if (infoTo != null) {
                    // Recipient badges go right after the sender name and the "to" text
                    int iToBegin=Html.fromHtml(mChatInfos.get(position).getNameFrom()).length()+iPreLength+context.getResources().getString(R.string.to).length();
                    // Same reversed insertion as for the sender, but at iToBegin. Each badge
                    // pushes the earlier ones right, and iPostLength counts them.
                    if (infoTo.isSecretPerson()) {
                        stylesBuilder.insert(iToBegin, ".");
                        CenteredImageSpan secretSpan = GetImageSpan("secret_person", 0);
                        stylesBuilder.setSpan(secretSpan, iToBegin, iToBegin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        iPostLength++;
                    }
                    if (infoTo.getHasMoney() > 0 && infoTo.getHasMoney() < 6) {
                        stylesBuilder.insert(iToBegin, ".");
                        CenteredImageSpan moneyImgSpan = GetImageSpan("wallet_", infoTo.getHasMoney());
                        stylesBuilder.setSpan(moneyImgSpan, iToBegin, iToBegin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        iPostLength++;
                    }
                    if (infoTo.isbEmcee()) {
                        stylesBuilder.insert(iToBegin, ".");
                        CenteredImageSpan emceeHeadSpan = GetImageSpan("emcee_head", infoTo.getLevel());
                        stylesBuilder.setSpan(emceeHeadSpan, iToBegin, iToBegin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        iPostLength++;
                    } else if (infoTo.getLevel() > 19) {
                        stylesBuilder.insert(iToBegin, ".");
                        CenteredImageSpan userLevelSpan = GetImageSpan("user_grade_", infoTo.getLevel());
                        stylesBuilder.setSpan(userLevelSpan, iToBegin, iToBegin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        iPostLength++;
                    }
                    if(infoTo.getVip()>0 && infoTo.getVip()<12){
                        stylesBuilder.insert(iToBegin, ".");
                        CenteredImageSpan vipSpan = GetImageSpan("vip", infoTo.getVip());
                        stylesBuilder.setSpan(vipSpan, iToBegin, iToBegin + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        iPostLength++;
                    }
                }
                // Start of the message body is the prefix plus the recipient badges plus the
                // rendered header length. For example, 2 + 1 + 10 puts the body colour at index
                // 13.
                iPreLength=iPreLength+iPostLength+Html.fromHtml(StrMsg).length();
                if (mChatInfos.get(position) != null){
                    // A null or empty message appends nothing, so the colour spans below start and
                    // end at the header's end.
                    if (mChatInfos.get(position).getMsg() != null && !mChatInfos.get(position).getMsg().equals("")){
                        stylesBuilder.append(mChatInfos.get(position).getMsg());
                    }else{
                        stylesBuilder.append("");
                    }
                }
                // Body colour depends on the sender: emcees get bold orange, VIP users get bold
                // blue, everyone else gets dark grey.
                if (infoFrom.isbEmcee()) {
                    stylesBuilder.setSpan(new ForegroundColorSpan(0xFFFE4801), iPreLength,stylesBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stylesBuilder.setSpan(new StyleSpan(Typeface.BOLD), iPreLength, stylesBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else if(!infoFrom.isbEmcee() && infoFrom.getVip()>0){
                    stylesBuilder.setSpan(new ForegroundColorSpan(0xFF0156B6), iPreLength,stylesBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stylesBuilder.setSpan(new StyleSpan(Typeface.BOLD), iPreLength, stylesBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }else{
                    stylesBuilder.setSpan(new ForegroundColorSpan(0xFF333333), iPreLength,stylesBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                
                // Static faces are scaled to 0.7 first. The GIF pass then scans the same text and
                // covers any tags found in the unzipped GIF packs.
                stylesBuilder = getSpannableStringBuilder(stylesBuilder, 0.7);
                stylesBuilder=getGifSpan(holder.title , stylesBuilder ,  1);
                holder.title.setText(stylesBuilder);
                // Flag 1 returns here, after its text is fully set.
                return convertView;
        	}
        	else if(mChatInfos.get(position).getMsgFlag() == 2){
        		// Level-up notice. The congratulation and level texts are grey, the user name
        		// between them is red, and a grade badge is appended as one more "." character.
        		OtherUserInfoDetail info = mChatInfos.get(position).getOtherInfo();

        		SpannableStringBuilder spanMsgBuilder = new SpannableStringBuilder(info.getMsgCongratulations()
        				+info.getMsgUserName()
        				+info.getMsgLevelUpTo());

        		spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF8A8989), 0 , info.getMsgCongratulations().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), info.getMsgCongratulations().length() , 
        				info.getMsgCongratulations().length() + info.getMsgUserName().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF8A8989), info.getMsgCongratulations().length() + info.getMsgUserName().length() , 
        				spanMsgBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        		spanMsgBuilder.append(".");
        		// The badge kind and number come from the entry. With "emcee_grade_" the number is
        		// clamped before the drawable is chosen.
        		CenteredImageSpan levelSpan = GetImageSpan(info.getLevelUpGradeStr() , info.getLevelUpLevel());
        		spanMsgBuilder.setSpan(levelSpan , spanMsgBuilder.length()-1 , spanMsgBuilder.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		
        		holder.title.setText(spanMsgBuilder);
        	}
        	else if(mChatInfos.get(position).getMsgFlag() == 3){
        		OtherUserInfoDetail info = mChatInfos.get(position).getOtherInfo();
        		SpannableStringBuilder spanMsgBuilder = new SpannableStringBuilder(info.getMsgWelcome()
        				+info.getMsgUserName()
        				+info.getMsgDriveCarName()
        				+info.getMsgEnterRoom());

        		// With no enter-room text, the whole welcome line is grey. Otherwise the user name
        		// is red and the other parts are grey.
        		if(info.getMsgEnterRoom().equals("")){
        			spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF8A8989), 0 , spanMsgBuilder.toString().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		}else{
        			spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF8A8989), 0 , info.getMsgWelcome().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), info.getMsgWelcome().length() , info.getMsgUserName().length() + info.getMsgWelcome().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF8A8989), info.getMsgUserName().length() + info.getMsgWelcome().length() , info.getMsgDriveCarName().length() + info.getMsgUserName().length() + info.getMsgWelcome().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF8A8989), info.getMsgDriveCarName().length() + info.getMsgUserName().length() + info.getMsgWelcome().length(), spanMsgBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		}
        		holder.title.setText(spanMsgBuilder);
        		// An empty car URL hides both car views. Otherwise the placeholder view is shown
        		// until a drawable is available.
        		String url = mChatInfos.get(position).getOtherInfo().getCarUrl();
            	if(!url.equals("")){
            		holder.car_img_def.setVisibility(View.VISIBLE);
            		// Rewrites the PNG path to its GIF form. For example, ".../png/a.png" becomes
            		// ".../gif/a.gif".
            		url = url.replace("/png/", "/gif/").replace(".png", ".gif");
            		// When the cache hands back a drawable at once, the animated view replaces the
            		// placeholder. Otherwise the placeholder stays visible.
            		Drawable d = DrawableCache.getInstance().getMemoryDrawableFromNet(url, holder.car_img , holder.car_img_def);
            		if(d!=null){
            			holder.car_img.setImageDrawable(d);
            			holder.car_img_def.setVisibility(View.GONE);
                		holder.car_img.setVisibility(View.VISIBLE);
            		}
            	}else{
            		holder.car_img.setVisibility(View.GONE);
            		holder.car_img_def.setVisibility(View.GONE);
            	}
        	}
        	else if(mChatInfos.get(position).getMsgFlag() == 4){
        		// Flag 4 notice, coloured red, then a blue user name, then red.
        		OtherUserInfoDetail info = mChatInfos.get(position).getOtherInfo();
        		SpannableStringBuilder spanMsgBuilder = new SpannableStringBuilder(info.getMsgCongratulations()
        				+info.getMsgUserName()
        				+info.getMsgTheRest());

        		spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), 0 , info.getMsgCongratulations().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFF0156B6), info.getMsgCongratulations().length() , 
        				info.getMsgCongratulations().length() + info.getMsgUserName().length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        		spanMsgBuilder.setSpan(new ForegroundColorSpan(0xFFFF0000), info.getMsgCongratulations().length() + info.getMsgUserName().length() , 
        				spanMsgBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        		holder.title.setText(spanMsgBuilder);
        	}
    	}
		// Flag values other than 1 to 4 leave the row's text as the recycled view last had it.
		return convertView;
	}
    /**
     * Scans a snapshot of the text for "[...]" and sets a CenteredImageSpan on every tag
     * GetEmotion recognises. Spans do not change the characters, so snapshot offsets stay valid.
     */
    public SpannableStringBuilder getSpannableStringBuilder(SpannableStringBuilder stringBuild , final  double ratio)
    {
        int nStart = 0;
        String string = stringBuild.toString();
        String tagBegin = "[";
        String tagEnd = "]";
        int pos = 0;
        while(true) {
            pos = string.indexOf(tagBegin , nStart);
            if(pos<0)
                return stringBuild;
            int pos2 = string.indexOf(tagEnd , pos + 1);
            if(pos2<0)
                return stringBuild;
            String seq = string.substring(pos , pos2 + tagEnd.length() );
            Drawable d = GetEmotion(seq);
            if(d!=null)
            {
                // Width and height are trimmed by 5 and then scaled. For example, a 40 px face at
                // 0.7 becomes (40 − 5) × 0.7 = 24 px.
                d.setBounds(0,0,(int)((d.getIntrinsicWidth()-5)*ratio),(int)((d.getIntrinsicHeight()-5)*ratio));
                CenteredImageSpan span = new CenteredImageSpan(d);
                stringBuild.setSpan(span,pos , pos2+tagEnd.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The next search starts at the closing bracket. In "[a[b]" the first candidate is the
            // whole "[a[b]", and no "[" remains after it, so "[b]" is not matched.
            nStart = pos2;
        }
    }
    // Maps a face tag to the matching "faceN" drawable, or null if unknown
    private Drawable GetEmotion(String face)
    {
        Drawable drawable = null;
        // Reloads the face index array on every call. Entry i maps to drawable face(i+1), so the
        // third entry uses face3.
        ArrayAdapter<CharSequence> adapter_common = ArrayAdapter.createFromResource(context, R.array.chat_face_index, android.R.layout.simple_spinner_item);
        for (int i = 0; i < adapter_common.getCount(); i++) {
            CharSequence strIndex = adapter_common.getItem(i);
            String str = strIndex.toString();
            if (face.equals(str)) {
                drawable = context.getResources().getDrawable(context.getResources().getIdentifier("face" + (i+1), "drawable", context.getPackageName()));
                return drawable;
            }
        }
        return drawable;
    }

    /**
     * Returns null for an unknown kind or an out-of-range wallet level. Lookup exceptions caught
     * below also leave the drawable null, which yields a null span.
     */
    public CenteredImageSpan GetImageSpan(String str , int num)
    {
        CenteredImageSpan imageSpan = null;
        Drawable d = null;
        // Only the "emcee_grade_" kind is clamped. Its drawable is then looked up as
        // emcee_grade_(num+1).
        if(str.equals("emcee_grade_")){
		  num = CommonUtils.clampGradeLevel(num);
		}
       if (str.equals("news")) {
            try {
                d = context.getResources().getDrawable(context.getResources().getIdentifier(str, "drawable", context.getPackageName()));
            } catch (Exception e) {
            }
        }
        else if(str.equals("emcee_head")){
			d=context.getResources().getDrawable(R.drawable.poster);
		}
        else if(str.equals("secret_person"))
			d=context.getResources().getDrawable(R.drawable.mystery_man_name);
      else if(str.equals("wallet_")){
    	  if(num>=1 && num<=5) {
    		  try {
    			  d=context.getResources().getDrawable(context.getResources().getIdentifier(str+num, "drawable", context.getPackageName()));
    		  } catch (Exception e) {
    		  }
    	  }
    	  else
    		  return imageSpan;
      }
        else if(str.equals("emcee_grade_"))
			d=context.getResources().getDrawable(context.getResources().getIdentifier(str+(num+1), "drawable", context.getPackageName()));
        else if(str.equals("vip")){
        	try {
            	// VIP numbers 1–2 and 3–4 use fixed drawables. Numbers 6–12 map to noble_(num−5),
            	// so 6 gives noble_1. Any other number leaves the drawable null.
            	if(num==1 || num==2){
            		d=context.getResources().getDrawable(R.drawable.common_level_vip);
            	} else if(num==3 || num==4){
            		d=context.getResources().getDrawable(R.drawable.high_level_vip);
            	}else if(num>5 && num<13){
                	d=context.getResources().getDrawable(context.getResources().getIdentifier("noble_"+(num-5), "drawable", context.getPackageName()));
                }
			} catch (Exception e) {
			}
        	
        }
        else if (str.equals("user_grade_")) {
            try {
                d = context.getResources().getDrawable(context.getResources().getIdentifier(str + (num + 1), "drawable", context.getPackageName()));
            } catch (Exception e) {
            }
        }
        else
            return imageSpan;
        if(d!=null)
        {
            // User grade and emcee head badges are shrunk to 4/5 size, so 50×20 becomes 40×16.
            // Noble VIP badges 6–11 are drawn at 6/7 size.
            if(str.equals("user_grade_"))
                d.setBounds(0, 0, d.getIntrinsicWidth()*4/5, d.getIntrinsicHeight()*4/5);
            else if(str.equals("emcee_head"))
				d.setBounds(0, 0, d.getIntrinsicWidth()*4/5, d.getIntrinsicHeight()*4/5);
            else if(str.equals("vip")){
            	if(num==1 || num==2 || num==3 || num==4)
            		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            	else if(num>5 && num<12)
            		d.setBounds(0, 0, d.getIntrinsicWidth()*6/7, d.getIntrinsicHeight()*6/7);	
            }
            else
                d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

            imageSpan = new CenteredImageSpan(d);
        }
        return imageSpan;
    }
	  /**
	   * Same "[...]" scan as getSpannableStringBuilder, but each tag goes to GetGifFace. An
	   * IOException while opening a GIF is printed and scanning continues with the next tag.
	   */
	  public SpannableStringBuilder getGifSpan(TextView tv ,SpannableStringBuilder stringBuild , final  double ratio)
	    {
	        int nStart = 0;
	        String string = stringBuild.toString();
	        String tagBegin = "[";
	        String tagEnd = "]";
	        int pos = 0;
	        while(true) {
	            pos = string.indexOf(tagBegin , nStart);
	            if(pos<0)
	                return stringBuild;
	            int pos2 = string.indexOf(tagEnd , pos + 1);
	            if(pos2<0)
	                return stringBuild;
	            String seq = string.substring(pos , pos2 + tagEnd.length() );
	            try {
					stringBuild = GetGifFace(seq , tv ,pos,pos2+tagEnd.length(),stringBuild) ;
				} catch (IOException e) {
					e.printStackTrace();
				}
	           

	            nStart = pos2;
	        }
	    }
	// Looks the tag up in the downloaded GIF face packs that are already unzipped
	private SpannableStringBuilder GetGifFace(String faceKind , TextView tv , int begin , int end, SpannableStringBuilder stringBuild  ) throws IOException
	{
		// These three lists run in parallel by pack index: index array, folder path and unzip
		// flag. Adding or reordering a pack means changing all three the same way.
		ArrayList<ArrayAdapter<CharSequence>> adapter = new ArrayList<ArrayAdapter<CharSequence>>();
		adapter.add(ArrayAdapter.createFromResource(context, R.array.face_tusiji_index, android.R.layout.simple_spinner_item));
		adapter.add(ArrayAdapter.createFromResource(context, R.array.face_jinguanzh_index, android.R.layout.simple_spinner_item));
		adapter.add(ArrayAdapter.createFromResource(context, R.array.face_ali_index, android.R.layout.simple_spinner_item));
		adapter.add(ArrayAdapter.createFromResource(context, R.array.face_xiaoyaoji_index, android.R.layout.simple_spinner_item));
		
		ArrayList<String> facePath = new ArrayList<String>() ;
		facePath.add(UtilPreferences.getInstance().getRabbitPath());
		facePath.add(UtilPreferences.getInstance().getGoldcuratorPath());
		facePath.add(UtilPreferences.getInstance().getOraccoondogPath());
		facePath.add(UtilPreferences.getInstance().getChickenPath());
		
		
		ArrayList<Boolean> faceUnzip = new ArrayList<Boolean>() ;
		faceUnzip.add(UtilPreferences.getInstance().isUnzipRabbit());
		faceUnzip.add(UtilPreferences.getInstance().isUnzipGoldcurator());
		faceUnzip.add(UtilPreferences.getInstance().isUnzipOraccoondog());
		faceUnzip.add(UtilPreferences.getInstance().isUnzipChicken());

		
		for (int arrayIndex = 0; arrayIndex < adapter.size(); arrayIndex++) {
			
			for(int faceIndex = 0 ; faceIndex < adapter.get(arrayIndex).getCount(); faceIndex++){
				CharSequence strIndex = adapter.get(arrayIndex).getItem(faceIndex);
				String str = strIndex.toString();
				// Packs whose files are not unzipped yet are skipped, so their tags keep any
				// static face span or stay plain text.
				if(faceUnzip.get(arrayIndex)){
					if (faceKind.equals(str)) {
				
						String filePath = facePath.get(arrayIndex);
						// The faceIndex-th sorted GIF file is taken to match the faceIndex-th
						// entry of the pack's index array. The folder's sorted order must
						// therefore line up with the array order.
						String[] gifNames =  DeviceUtils.listSortedGifPaths(filePath);
						
						// Opening the file may throw IOException, which getGifSpan reports. The
						// loops keep going after a match, so a tag listed in several unzipped
						// packs gets a span from each.
						GifDrawable gifImgDraw = new GifDrawable(gifNames[faceIndex]);
						
						gifImgDraw.setBounds(0, 0, gifImgDraw.getIntrinsicWidth(), gifImgDraw.getIntrinsicHeight());
						CenteredImageSpan  span = new CenteredImageSpan(gifImgDraw);
						stringBuild.setSpan(span,begin , end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						
					}
				}
			}
		}
		return stringBuild;
		

	}

}
