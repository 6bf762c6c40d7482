/*
 * Second step of sign-up: shows the account handed over by RegisterActivity, collects a password
 * twice and posts a register request for that account. validatePasswords gates submitRegister,
 * whose network callback reports through messageHandler. On success the handler saves the account
 * and password to AppPreferences, and a delayed second message opens LoginActivity and finishes
 * this screen. The mode, account and launch flag all come from intent extras read in onCreate.
 */
package com.hy.syma.activity2.register;

import org.json.JSONException;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.HyApplication;
import com.hy.syma.activity.BaseActivity;
import com.hy.syma.activity2.login.LoginActivity;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.crypto.UserRequest;
import com.hy.syma.info.MessageInfo;
import com.hy.syma.info.UserInfo;
import com.hy.syma.network.UserInfoService;
import com.hy.syma.network.WebRetrofitManager;
import com.hy.syma.util.InputValidator;
import com.hy.syma.util.ToastUtil;

import java.io.IOException;


import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class RegisterCheckActivity extends BaseActivity {

    @BindView(R.id.line_031)
    Guideline line031;
    @BindView(R.id.line_36)
    Guideline line36;
    @BindView(R.id.line_76)
    Guideline line76;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.phone_email_et)
    EditText phoneEmailEt;
    @BindView(R.id.login_type_tv)
    TextView loginTypeTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_et1)
    EditText passwordEt1;
    @BindView(R.id.register_tv)
    TextView registerTv;

    /**
     * Read from "extra_login_type"; it chooses "phone" or "email" as the account type sent with
     * the request.
     */
    private boolean phoneMode = false;
    /**
     * Read from "extra_login_LAUNCH" and passed unchanged to LoginActivity.
     */
    private boolean launchedFromLogin = false;
    /**
     * Set in submitRegister and read by the success case, so the stored password is the one that
     * was sent.
     */
    private String password;
    /**
     * Replaced in onCreate by getStringExtra, which returns null when the extra is absent. The
     * request uses this value, not the text in the visible field.
     */
    private String accountName = "";
    private WebRetrofitManager retrofitManager;

    @OnClick({R.id.back_img, R.id.register_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.register_tv:
                // 注册
                validatePasswords();
                break;
        }
    }

    //检查两次密码是否一致，长度是否为8到16位。
    private void validatePasswords() {
        // Equality is checked before length, and the length test uses the confirmation, which by
        // then equals the first entry. For example, 7 or 17 characters are rejected, while 8
        // through 16 pass.
        String password = passwordEt.getText().toString();
        String passwordConfirm = passwordEt1.getText().toString();
        if (!password.equals(passwordConfirm)) {
            ToastUtil.show(this, R.string.pwd_check_error);
            return;
        } else if (passwordConfirm.length() < 8 || passwordConfirm.length() > 16) {
            ToastUtil.show(this, R.string.password_8_to_16);
            return;
        }
        submitRegister();
    }

    /**
     * Wraps accountName, the password and the mode in a UserInfo, and UserRequest turns it with
     * messageInfo into the plain-text body.
     */
    private void submitRegister() {
        MessageInfo messageInfo = new MessageInfo("12345678");
        password = passwordEt.getText().toString();
        Log.d("setPwd", "setPwd:" + phoneEmailEt.getText().toString());
        UserInfo userInfo = new UserInfo(accountName, password, phoneMode ? "phone" : "email");
        RequestBody requestBody = null;
        try {
            UserRequest userRequest = new UserRequest();
            String json = userRequest.buildRequest(messageInfo, userInfo);
            requestBody = RequestBody.create(MediaType.parse("text/plain"), json);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        retrofitManager.getRetrofit()
                .create(UserInfoService.class)
                .register(requestBody)
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        String server = "register:" + t.toString() + "\n" + call.toString();
                        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, server));
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (!response.isSuccessful()) {
                            messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, response.toString()));
                            return;
                        }
                        try {
                            String jsonStr = new String(response.body().bytes());
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            Log.d("setPwd", "jsonObject:" + jsonObject.toString());
                            String code = jsonObject.getString("code");
                            // Only "200" counts as success, and "-101" means the account is
                            // already registered. Any other code, an HTTP error or a parsing
                            // failure posts MSG_NETWORK_ERROR, whose attached text the handler
                            // does not show.
                            if (code.equals("200")) {
                                messageHandler.sendEmptyMessage(MSG_REGISTER_SUCCESS);
                            } else if (code.equals("-101")) {
                                messageHandler.sendEmptyMessage(MSG_REPEAT_REGISTER);
                            } else {
                                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, jsonStr));
                            }

                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                            messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, jsonException.toString()));
                        } catch (IOException e) {
                            e.printStackTrace();
                            messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, e.toString()));
                        }
                    }
                });
    }

    /**
     * handleMessage switches on these codes, so they must stay distinct.
     */
    private static final int MSG_REGISTER_SUCCESS = 0x00;
    private static final int MSG_NETWORK_ERROR = 0x01;
    private static final int MSG_REGISTER_GO_TO_LOGIN = 0x02;
    private static final int MSG_REPEAT_REGISTER = 0x03;


    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_REPEAT_REGISTER:
                    ToastUtil.show(RegisterCheckActivity.this, R.string.repeat_register);
                    break;
                case MSG_REGISTER_SUCCESS:
                    ToastUtil.show(RegisterCheckActivity.this, R.string.register_success);
                    AppPreferences mPref = AppPreferences.getInstance(RegisterCheckActivity.this);
                    mPref.setUserName(accountName);
                    mPref.setUserPwd(password);
                    // The move to login is posted with a 1000 ms delay, which leaves the success
                    // toast on screen for a second before the screen changes.
                    messageHandler.sendEmptyMessageDelayed(MSG_REGISTER_GO_TO_LOGIN, 1000);
                    break;
                case MSG_REGISTER_GO_TO_LOGIN:
                    // The launch flag goes on to LoginActivity. RegisterActivity is removed
                    // through HyApplication by class name before the start, and this activity then
                    // finishes itself.
                    Intent intent = new Intent(RegisterCheckActivity.this, LoginActivity.class);
                    intent.putExtra("extra_login_LAUNCH", launchedFromLogin);
                    HyApplication.getInstance().removeActivityByName(RegisterActivity.class.getName());
                    startActivity(intent);
                    finish();
                    break;
                case MSG_NETWORK_ERROR:
                    ToastUtil.show(RegisterCheckActivity.this, R.string.network_error);
                    break;
            }
        }
    };

    /**
     * ButterKnife.bind comes before the extras are read, because the mode and account are written
     * straight into bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_check);
        ButterKnife.bind(this);
        retrofitManager = WebRetrofitManager.getInstance();

        phoneMode = getIntent().getBooleanExtra("extra_login_type", false);
        if (phoneMode) {
            loginTypeTv.setText(R.string.register_type_phone);
        } else {
            loginTypeTv.setText(R.string.register_type_email);
        }

        accountName = getIntent().getStringExtra("extra_login_name");
        phoneEmailEt.setText(accountName);

        launchedFromLogin = getIntent().getBooleanExtra("extra_login_LAUNCH", false);

        // Both password fields get the same filter: only InputValidator.PASSWORD_CHARS can be
        // typed, and the reported input type is text with the password variation.
        passwordEt.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return InputValidator.PASSWORD_CHARS.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        passwordEt1.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return InputValidator.PASSWORD_CHARS.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }
}
