/*
 * Shows a dialog built from the firstcharge_item layout, set up the same way as CommonDialog:
 * full-screen flag, wrap-content window, and view lookups done once in the constructor. Callers
 * then fill the explanation line with setExplainListener and the detail line with setDetail.
 */
package com.belnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.R;

public final class FirstChargeDialog extends Dialog
{
    private DisplayMetrics metrics = null;
    private Window window = this.getWindow();
    private TextView title;
    private TextView explainText;
    private TextView detailText;
    private LinearLayout container;
    private Context context;
    private LayoutInflater inflater;
    private int width;
    
    public FirstChargeDialog(Context context)
    {
        super(context, R.style.myDialogTheme2);

        // The layout must be set before the findViewById calls at the end of the constructor,
        // because they search it.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setContentView(R.layout.firstcharge_item);
        
        this.context = context;
        metrics = new DisplayMetrics();
    
        window.getWindowManager().getDefaultDisplay().getMetrics(this.metrics);
    
        WindowManager.LayoutParams lp = window.getAttributes();
        // 250 dp converted to pixels, for example 500 at density 2.0.
        this.width = (int)(250.0F * metrics.density);
    
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    
        window.setAttributes(lp);
        
        inflater = LayoutInflater.from(context);
        
        container = (LinearLayout) findViewById(R.id.firstcharge);
        title = (TextView) findViewById(R.id.firsttitle);
        explainText = (TextView) findViewById(R.id.chargedetail1);
        detailText = (TextView) findViewById(R.id.chargedetail2);
    }
    
    public final FirstChargeDialog setExplainListener(View.OnClickListener listener)
    {
        // The text always comes from charge_explain1, and the whole line becomes the click target.
        this.explainText.setText(R.string.charge_explain1);
        this.explainText.setOnClickListener(listener);
        
        return this;
    }
    
    /**
     * Returns nothing, so unlike setExplainListener it cannot be chained. Any spans in str keep
     * their styling.
     */
    public final void setDetail(SpannableString str)
    {
        this.detailText.setText(str);
    }
}
