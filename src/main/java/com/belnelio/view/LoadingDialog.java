/*
 * Keeps one static LoadingDialog reference. create builds a new dialog and replaces that
 * reference, and the static setMessage writes to the dialog create made most recently. The
 * spinner's frame animation is started on every window focus change once a dialog exists.
 */
package com.belnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelio.R;

public final class LoadingDialog extends Dialog
{
    private static LoadingDialog instance = null;

    private Context context = null;

    private LoadingDialog(Context context)
    {
        super(context, R.style.CustomProgressDialog);
    }

    public static LoadingDialog create(Context context)
    {
        // Each call overwrites instance without dismissing the previous dialog.
        instance = new LoadingDialog(context);

        instance.setContentView(R.layout.loading_item);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;

        return instance;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus)
    {
        if (instance == null)
        {
            return;
        }

        ImageView loadingImageView = (ImageView)findViewById(R.id.loadingImageView);
        // The image view's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
        animationDrawable.start();
    }

    public static LoadingDialog setMessage(String strMessage)
    {
        // create must have run first; while instance is still null, this line throws a
        // NullPointerException.
        TextView tvMsg = (TextView)instance.findViewById(R.id.id_tv_loadingmsg);

        if (tvMsg != null)
        {
            tvMsg.setText(strMessage);
        }

        return instance;
    }

}
