/*
 * Builds a chainable dialog on a fixed theme, with an optional title row, one swappable content
 * area and a button row. The constructor sets the layout and looks up every view once, so each
 * setter only fills views and switches them to visible. Every setter returns the dialog, so calls
 * can be chained before show() or showWithAnimation(). All content setters end in
 * setContentWithParams, which replaces the previous content, so the last content call wins. The
 * list, message and highlight helpers differ only in the view they build before passing it to
 * setContent.
 */
package com.belnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belnelio.R;
import com.belnelio.anim.SceneAnimation;

import java.util.List;
import java.util.Map;

public final class CommonDialog extends Dialog 
{
    private Button positiveButton;
    private Button negativeButton;
    private Button middleButton;
    private Context context = null;
    private TextView titleView;
    private ImageView iconView;
    private LinearLayout contentLayout;
    private LinearLayout titleLayout = null;
    private LinearLayout belowLayout = null;
    private LayoutInflater inflater = null;
    private DisplayMetrics metrics = null;
    /**
     * One instance is shared by the title row, the content area and the button row, so each fills
     * the dialog's width and wraps its height.
     */
    private LinearLayout.LayoutParams fullWidthParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Field initializers run after the Dialog constructor returns and before the constructor body,
     * so the window already exists when the body configures it.
     */
    private Window window = getWindow();
    
    /**
     * Width in pixels given to every view passed through setContent, computed once from the screen
     * density.
     */
    private int dialogWidth;

    public CommonDialog(Context context)
    {
        super(context, R.style.myDialogTheme2);
        
        // FLAG_FULLSCREEN hides the status bar while the dialog is shown. The layout must be set
        // here, before the findViewById calls below, because those lookups search it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(R.layout.d_dialog_default);
        
        this.context = context;
        metrics = new DisplayMetrics();

        WindowManager windowManager = window.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(this.metrics);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Converts 273 density-independent pixels to pixels: density 2.0 gives 546, and density
        // 1.5 gives 409 because the int cast truncates 409.5.
        this.dialogWidth = (int)(273.0F * metrics.density);

        // The window sizes itself to its content, whose width setContent fixes to dialogWidth.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);
        inflater = LayoutInflater.from(context);

        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.dialog_title);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content_main);
        contentLayout.setLayoutParams(fullWidthParams);
        titleLayout = (LinearLayout) findViewById(R.id.dialog_title_layout);
        titleLayout.setLayoutParams(fullWidthParams);
        positiveButton  = (Button)findViewById(R.id.dialog_positive_button);
        negativeButton = (Button)findViewById(R.id.dialog_negative_button);
        middleButton = (Button)findViewById(R.id.dialog_middle_button);
        belowLayout = (LinearLayout)findViewById(R.id.below);
        belowLayout.setLayoutParams(fullWidthParams);
    }

    public final CommonDialog setContent(View content)
    {
        // Each content view gets dialogWidth pixels of width and wraps its height. Use
        // setContentWithParams when a different size is needed.
        setContentWithParams(content, new LinearLayout.LayoutParams(this.dialogWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public final CommonDialog setContentWithParams(View content, LinearLayout.LayoutParams params)
    {
        // Makes the area visible in case the layout hides it, then removes the old child, so the
        // area holds exactly one content view after each call.
        contentLayout.setVisibility(View.VISIBLE);
        contentLayout.removeAllViews();
        contentLayout.addView(content, params);

        return this;
    }

    public final CommonDialog setTitleText(CharSequence title)
    {
        // A null or empty title is ignored and leaves the current title in place. The title
        // setters only ever make the title row visible; they never hide it.
        if (title != null && !"".equals(title))
        {
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setLayoutParams(fullWidthParams);
        }

        return this;
    }

    public final CommonDialog setSmallTitle(CharSequence title)
    {
        if (title != null && !"".equals(title))
        {
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            // setTextSize(float) takes scaled pixels, so this title is 15sp; setTitleText keeps
            // the size given in the layout.
            titleView.setTextSize(15.0F);
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setLayoutParams(fullWidthParams);
        }

        return this;
    }

    public final CommonDialog setTitleRes(int title)
    {
        // The resource is resolved first, so an unknown id throws before the empty check is
        // reached.
        String str = this.context.getString(title);

        if (str != null && !"".equals(str))
        {
            titleView.setText(str);
            titleView.setGravity(Gravity.CENTER);
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            titleLayout.setLayoutParams(fullWidthParams);
        }

        return this;
    }

    public final CommonDialog setSimpleList(Context context, List<Map<String, Object>> list, String[] from, int[] to, AdapterView.OnItemClickListener listener)
    {
        // Inflated without a parent, so the list's size comes from the parameters setContent
        // supplies.
        ListView listView = (ListView) inflater.inflate(R.layout.listview, null);
        // Uses the caller's context, while the other list helpers use the dialog's. Each map in
        // list supplies values for the keys in from, which are bound to the view ids in to.
        SimpleAdapter adapter = new SimpleAdapter(context, list, R.layout.simple_list_item_icon, from, to);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        listView.setSelection(0);

        setContent(listView);

        return this;
    }

    public final CommonDialog setSingleChoiceList(SpannableString[]strArray, AdapterView.OnItemClickListener listener)
    {
        ListView listView = (ListView) inflater.inflate(R.layout.listview, null);
        ArrayAdapter<SpannableString> adapter = new ArrayAdapter<SpannableString>(this.context, R.layout.simple_list_item_single_choice1, strArray);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        // Single-choice mode together with setItemChecked(0, true) opens the list with the first
        // row checked; the listener receives the clicked position.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setItemChecked(0, true);
        listView.setSelection(0);
        // Keeps focus off the row children, so taps reach the list's item click handling.
        listView.setItemsCanFocus(false);

        setContent(listView);

        return this;
    }

    public final CommonDialog setList(String[]strArray, AdapterView.OnItemClickListener listener)
    {
        ListView listView = (ListView) inflater.inflate(R.layout.listview, null);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, R.layout.simple_list_item_1, strArray);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(listener);
        setContent(listView);

        return this;
    }

    public final CommonDialog setGiftNumberList(AdapterView.OnItemClickListener listener)
    {
        // Loads the gift_number array and shows it as a plain list; the clicked position indexes
        // into that array.
        String[]strArray = this.context.getResources().getStringArray(R.array.gift_number);
        return this.setList(strArray, listener);
    }

    public final CommonDialog setMessage(CharSequence message)
    {
        TextView contentView = (TextView) inflater.inflate(R.layout.d_textview, null);
        contentView.setText(message);
        this.setContent(contentView);

        return this;
    }

    public final CommonDialog setRedMessage(CharSequence message)
    {
        TextView contentView = (TextView) inflater.inflate(R.layout.d_textview, null);
        SpannableString spannableString = new SpannableString(message);
        // The char '\b' widens to 8, so the red span runs from index 8 up to, but not including,
        // length - 2. For a 20-character message, characters 8 to 17 are red.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)), '\b', message.length() - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        setContent(contentView);

        return this;
    }

    public final CommonDialog setHighlightMessage(CharSequence charSequence)
    {
        TextView contentView = (TextView) inflater.inflate(R.layout.d_textview, null);
        SpannableString spannableString = new SpannableString(charSequence);
        // Uses the same start as setRedMessage but stops three characters before the end: for 20
        // characters, indices 8 to 16 are red.
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)), '\b', charSequence.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        setContent(contentView);

        return this;
    }

    public final CommonDialog setPositiveButton(CharSequence text, View.OnClickListener listener)
    {
        positiveButton.setText(text);
        // Text alone does not reveal the button; the listener setter makes the button and its row
        // visible.
        setPositiveClickListener(listener);

        return this;
    }

    public final CommonDialog setPositiveButtonRes(int text, View.OnClickListener listener)
    {
        // text is a string resource id, which Button.setText(int) resolves.
        positiveButton.setText(text);
        setPositiveClickListener(listener);

        return this;
    }

    public final CommonDialog setPositiveClickListener(View.OnClickListener listener)
    {
        positiveButton.setVisibility(View.VISIBLE);
        // If no button setter is called, the button row stays as the layout declares it.
        belowLayout.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(listener);

        return this;
    }

    public final CommonDialog setNegativeButton(CharSequence text, View.OnClickListener listener)
    {
        negativeButton.setText(text);
        setNegativeClickListener(listener);

        return this;
    }

    public final CommonDialog setNegativeButtonRes(int text, View.OnClickListener listener)
    {
        negativeButton.setText(text);
        setNegativeClickListener(listener);

        return this;
    }

    public final CommonDialog setNegativeClickListener(View.OnClickListener listener)
    {
        // Also reveals the divider between the buttons. A dialog that only sets a positive button
        // leaves the divider as the layout declares it.
        findViewById(R.id.vertical_line_imageview).setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);
        belowLayout.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(listener);

        return this;
    }

    public final CommonDialog setCancelCallback(DialogInterface.OnCancelListener cancelListener)
    {
        // Fires when the dialog is cancelled, for example with the back key. A button listener
        // that dismisses the dialog does not trigger it.
        setOnCancelListener(cancelListener);

        return this;
    }

    public final void showWithAnimation()
    {
        // Any exception from building the frame animation is printed and swallowed, so show()
        // below still runs and the dialog appears anyway.
        try
        {
            int[]lightArray = {R.drawable.light_1,
                    R.drawable.light_2,
                    R.drawable.light_3,
                    R.drawable.light_4,
                    R.drawable.light_5,
                    R.drawable.light_6,
                    R.drawable.light_7,
                    R.drawable.light_8,
                    R.drawable.light_9,
                    R.drawable.light_10,
                    R.drawable.light_11,
                    R.drawable.light_12};

            SceneAnimation animation = new SceneAnimation(contentLayout, lightArray, 200);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        show();
    }
}
