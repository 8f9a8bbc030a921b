/*
 * Lets the signed-in user edit their nickname and send it to the server. onCreate reads uid,
 * nickname and token from the application's Register, drops any prefix up to a note sign, and
 * fills the edit box. The confirm image checks the input and posts it through HttpRequests with an
 * AlterNickNameCallback, which re-enables the image, updates the stored Register and sets
 * nickNameChanged. Back, by button or key, returns RESULT_OK to the caller only when
 * nickNameChanged was set.
 */
package com.belnelio.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.belnelio.BelneLioApplication;
import com.belnelio.R;
import com.belnelio.bean.http.HttpBaseResponse;
import com.belnelio.http.HttpRequests;
import com.belnelio.ui.activity.BaseActivity;
import com.belnelio.util.AppUrls;
import com.belnelio.util.CommonUtils;
import com.belnelio.util.EventTracker;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class AlterNickNameActivity extends BaseActivity implements OnClickListener {
    private ImageView backImageView;
    private EditText nickNameEdit;
    private String nickname;
    private int uid;
    private String token;
    /**
     * Set only by AlterNickNameCallback after a successful save; both back paths read it to choose
     * whether to set RESULT_OK.
     */
    boolean nickNameChanged = false;
    /**
     * Package-visible so AlterNickNameCallback can re-enable it when the request ends.
     */
    ImageView okImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        uid = BelneLioApplication.getInstance().getRegister().getUid();
        nickname = BelneLioApplication.getInstance().getRegister().getNickname();
        // strip everything up to and including the note sign
        if (nickname.contains("♪")) {
            // Example: "ab♪Lily" gives index 2, plus 1 is 3, so substring keeps "Lily". Only the
            // first note sign counts, and a name without one is shown unchanged.
            int index = nickname.indexOf("♪");
            index += 1;
            nickname = nickname.substring(index);
        }
        token = BelneLioApplication.getInstance().getRegister().getToken();
        setContentView(R.layout.alternickname);

        backImageView = (ImageView) findViewById(R.id.back_imageview);
        okImageView = (ImageView)findViewById(R.id.ok_imageview);
        backImageView.setOnClickListener(this);
        okImageView.setOnClickListener(this);

        TextView pageNameView = (TextView) findViewById(R.id.page_name_textview);
        pageNameView.setText(R.string.page_name_label);
        nickNameEdit = (EditText) findViewById(R.id.newname);
        nickNameEdit.setText(nickname);
        // The cursor goes to the trimmed length, which is the end of the text only when the name
        // has no leading or trailing whitespace.
        nickNameEdit.setSelection(nickname.trim().length());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_imageview:
                String setName = nickNameEdit.getText().toString();
                // The cleaned text, not the raw input, is what gets compared with the current name
                // and sent to the server.
                setName = CommonUtils.removeWhitespace(setName);
                // Three outcomes: a non-empty name that differs from the current one is posted; a
                // non-empty name equal to it shows the new-nickname toast; an empty one asks for
                // input.
                if (setName.length() > 0 && !setName.trim().equals(nickname)) {
                    if (!TextUtils.isEmpty(setName)) {
                        HashMap<String, String> params = buildBaseParams();
                        params.put("nickname", setName);
                        RequestParams postParams = new RequestParams(params);
                        HttpRequests.postWithCommonParams(CommonUtils.buildServerUrl(this, AppUrls.editNicknamePath), postParams, new AlterNickNameCallback(this, HttpBaseResponse.class, setName));
                    }
                    // Disabled so a second tap cannot post again while the request is pending; the
                    // callback re-enables it on both a response and a failure.
                    okImageView.setEnabled(false);
                } else if (setName.length() > 0 && setName.trim().equals(nickname)){
                    CommonUtils.showToast(getApplicationContext(), getString(R.string.new_nickname));
                }else {
                    CommonUtils.showToast(getApplicationContext(), getString(R.string.input_nickname));
                }
                break;
            case R.id.back_imageview:
                // Mirrors the back-key path in onKeyDown, so both ways out report the same result.
                if (nickNameChanged) {
                    setResult(RESULT_OK, new Intent());
                }
                finish();
                break;
            default:
                break;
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

    /**
     * Back finishes the screen, passing RESULT_OK when the name changed; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (nickNameChanged) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
