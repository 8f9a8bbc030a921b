/*
 * Shows a QR code fetched from the server and lets the user save it as a JPEG by long-pressing it.
 * onCreate builds the screen, attaches a QrCodeLongClickListener to the image and posts the base
 * parameters to the qrcode endpoint; QrCodeCallback then loads the returned image address into
 * qrCodeImageView. saveQrCode reads back whatever that view currently draws, so what gets saved
 * depends on whether the image has arrived. Back, by button or key, just finishes the screen.
 */
package com.belnelio.ui.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.R;
import com.belnelio.bean.http.QrCodeResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

public class BandwxActivity extends BaseActivity implements OnClickListener {
    private ImageView backImageView;
    /**
     * Package-visible so QrCodeCallback can load the image into it and saveQrCode can read it
     * back.
     */
    ImageView qrCodeImageView;

    /**
     * Set to this activity in onCreate; QrCodeCallback uses it to show its toasts.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        context = this;
        setContentView(R.layout.bandwx_activity);
        TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
        TextView pageTitleView = (TextView) findViewById(R.id.page_name_title);

        backImageView = (ImageView) findViewById(R.id.back_imageview);
        pageNameView.setText(R.string.setting_title);
        pageTitleView.setText(R.string.bandwx_title);
        pageTitleView.setVisibility(View.VISIBLE);

        qrCodeImageView = (ImageView) findViewById(R.id.qrcode);
        qrCodeImageView.setOnLongClickListener(new QrCodeLongClickListener(this));

        backImageView.setOnClickListener(this);

        Log.d("BandwxActivity", "start request");


        HashMap<String, String> params = BaseActivity.buildBaseParams();
        RequestParams postParams = new RequestParams(params);
        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(context, "/wap/belnelio_account/qrcode"), postParams, new QrCodeCallback(this, QrCodeResponse.class));
    }

    /**
     * Returns true only when the whole write succeeded and the toast with the file path was shown;
     * any exception is printed and yields false. The target is imageDir/fileName; an existing file
     * of that name is overwritten, since createNewFile returns false without throwing and
     * FileOutputStream truncates it.
     */
    protected final boolean saveQrCode(String fileName) {
        boolean saved = false;
        String imageDir = AppUrls.imageDir;
        ImageView iv = qrCodeImageView;
        // The view is measured with unspecified specs before its drawing cache is built, and that
        // cache supplies the bitmap that gets compressed.
        iv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        iv.buildDrawingCache();

        Bitmap bitmap = iv.getDrawingCache();
        File file;

        FileOutputStream out = null;
        file = new File(imageDir + "/" + fileName);

        try {
            File dir = new File(imageDir);
            if (!dir.exists())
                dir.mkdirs();
            file.createNewFile();
            out = new FileOutputStream(file);
            // JPEG at quality 50, on the 0 to 100 scale, trading image quality for a smaller file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
            out.flush();
            // The close in finally covers the path where an exception skips this line.
            out.close();
            CommonUtils.showToast(context, this.getString(R.string.qrcode_toast) + "\"" + file + "\"");
            saved = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception closeEx) {
                    closeEx.printStackTrace();
                }
            }
        }

        return saved;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageview: {
                finish();
                break;
            }
        }
    }

    /**
     * Back finishes the screen; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        } else {
            finish();
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.trackPause(this);
    }
}
