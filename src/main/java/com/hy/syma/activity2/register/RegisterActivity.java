/*
 * Drives the first step of sign-up: the user enters an account, asks for a verification code,
 * types it back, and on a match is sent on to RegisterCheckActivity with the account and mode.
 * Asking for a code takes two requests. sendVerificationCode first asks the server about the
 * account, and only a "-102" reply leads, through the handler, to requestEmailRegisterCode, which
 * fetches the code and starts a 60-second button countdown. Every network callback reports back by
 * posting to messageHandler, which updates the views and records the returned code and send time.
 * checkVerificationCode later compares the user's input with that recorded state and the account
 * captured with the request.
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
import android.text.TextUtils;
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
import com.hy.syma.activity.BaseActivity;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.crypto.EmailRequest;
import com.hy.syma.crypto.UserRequest;
import com.hy.syma.fragment.ButtonDialogFragment;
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

public class RegisterActivity extends BaseActivity {

    /**
     * Nothing in this class reads the three guidelines; they are bound alongside the other views.
     */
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
    @BindView(R.id.verification_et)
    EditText verificationEt;
    @BindView(R.id.get_verification_tv)
    TextView getVerificationTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.login_info_tv)
    TextView loginInfoTv;
    @BindView(R.id.login_type_right_img)
    ImageView loginTypeRightImg;
    @BindView(R.id.login_type_right_tv)
    TextView loginTypeRightTv;
    @BindView(R.id.login_type_tv)
    TextView loginTypeTv;


    /**
     * Obtained once in onCreate; each request builds its UserInfoService from this manager's
     * Retrofit instance.
     */
    private WebRetrofitManager retrofitManager;

    /**
     * One handler serves all five clickable views through the ButterKnife binding, and each case
     * reads the current field text at the moment of the click.
     */
    @OnClick({R.id.login_type_right_tv, R.id.login_type_right_img, R.id.back_img, R.id.get_verification_tv, R.id.register_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            // Toggling flips phoneMode first and then restyles the form to match;
            // initLoginTypeLayout hides these toggle views at start, so the form opens in email
            // mode.
            case R.id.login_type_right_img:
            case R.id.login_type_right_tv:
                // 电话号码还是邮箱登录
                if (isPhoneMode()) {
                    setPhoneMode(false);
                    showEmailLayout();
                } else {
                    setPhoneMode(true);
                    showPhoneLayout();
                }
                break;
            // Only the empty check and the format check run here. The button stays enabled until
            // the server has answered the existence check and requestEmailRegisterCode disables
            // it.
            case R.id.get_verification_tv:
                // 获取验证码
                if (!validateAccount(phoneEmailEt.getText().toString())) {
                    return;
                }
                sendVerificationCode();
                break;
            // Registration does not contact the server at this step; it only compares the input
            // with the code stored by the handler.
            case R.id.register_tv:
                // 注册
                checkVerificationCode();
                break;
        }
    }

    //检查账号格式、验证码是否过期以及是否正确。
    private void checkVerificationCode() {
        // Checks stop at the first failure, in this order: empty code, account format for the
        // current mode, 3-minute expiry from codeSentTime, then the match. codeSentTime stays 0
        // until a code arrives, so pressing register before any code was received always hits the
        // expiry toast, because the current time minus 0 far exceeds 180000 ms.
        if (!verificationEt.getText().toString().isEmpty() && !verificationEt.getText().toString().equals("")) {
            if (isPhoneMode()) {
                if (!InputValidator.isPhone(phoneEmailEt.getText().toString())) {
                    ToastUtil.show(this, R.string.phone_format_error);
                    return;
                }
            } else {
                if (!InputValidator.isEmail(phoneEmailEt.getText().toString())) {
                    ToastUtil.show(this, R.string.email_format_error);
                    return;
                }
            }
            // 3 * 60 * 1000 = 180000 ms; for example, a code received at time t and entered at t +
            // 181 s is rejected here even if it is correct.
            if (System.currentTimeMillis() - codeSentTime > 3 * 60 * 1000) {
                ToastUtil.show(this, R.string.code_time_out_3);
                return;
            }
            // The input is lower-cased before the comparison, so typing "AB12" matches a stored
            // "ab12". The account must also equal codeAccount exactly, so editing the account
            // field after requesting a code makes an otherwise correct code fail.
            if (verificationEt.getText().toString().toLowerCase().equals(verificationCode)
                    && phoneEmailEt.getText().toString().equals(codeAccount)) {
                goToRegisterCheck();
            } else {
                ToastUtil.show(this, R.string.verification_error);
            }
        } else {
            ToastUtil.show(this, R.string.not_verification);
        }


    }

    //请求邮箱注册验证码
    private void requestEmailRegisterCode() {
        // Runs on the main thread from the MSG_CHECK case. The account is read and validated again
        // because the field may have been edited while the existence check was in flight;
        // requestedAccount keeps the value actually sent, and only that value becomes codeAccount
        // on success.
        accountInput = phoneEmailEt.getText().toString();
        final String requestedAccount = accountInput;
        if (!validateAccount(accountInput)) {
            return;
        }
        // The literal 3 equals MSG_VEIFICATION_CODE_COUNT_DOWN. The message is handled only after
        // this method returns, so countdownSeconds is already reset to 60 when the first tick
        // takes it to 59. Each tick then reschedules the next, and the button comes back after
        // about 59 seconds.
        messageHandler.sendEmptyMessage(3);
        countdownSeconds = 60;
        getVerificationTv.setEnabled(false);
        MessageInfo messageInfo = new MessageInfo("12345678");
        String user = null;
        try {
            EmailRequest emailRequest = new EmailRequest();
            user = emailRequest.buildRequest(messageInfo, phoneEmailEt.getText().toString());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        RequestBody FormBody = RequestBody.create(MediaType.parse("text/plain"), user);
        retrofitManager.getRetrofit()
                .create(UserInfoService.class)
                .emailRegisterCode(FormBody).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The handler ignores the attached description; it shows a generic network toast,
                // cancels the countdown and re-enables the button.
                String server = "register:" + t.toString() + "\n" + call.toString();
                messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, server));
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("getVerificationPhone", "getVerificationPhone:" + call.request().toString());
                if (!response.isSuccessful()) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(MSG_NETWORK_ERROR, response.toString()));
                    return;
                }
                try {
                    String jsonStr = new String(response.body().bytes());
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String code = jsonObject.getString("code");
                    // "200" carries the code in "params", which the handler stores while stamping
                    // codeSentTime. "msg_register_repeat" leads to MSG_NOT_EXIST, whose case
                    // resets the button and shows the repeat-register toast. Any other code, an
                    // HTTP error or an unreadable body is reported as a network error.
                    if (code.equals("200")) {
                        String params = jsonObject.getString("params");
                        codeAccount = requestedAccount;
                        messageHandler.sendMessage(messageHandler.obtainMessage(MSG_GET_VEIFICATION_CODE_SUCCESS, params));
                    } else if (code.equals("msg_register_repeat")) {

                        messageHandler.sendEmptyMessage(MSG_NOT_EXIST);
                    } else {
                        messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    }

                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                } catch (IOException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
            }
        });
    }

    //邮箱是否符合规范
    private boolean validateAccount(String strPhoneOrEmail) {
        // The empty check uses the argument while the format check re-reads phoneEmailEt; each
        // caller passes that field's text, so both see the same value. Only the email format is
        // accepted here, whatever phoneMode is.
        if (TextUtils.isEmpty(strPhoneOrEmail)) {
            ToastUtil.show(RegisterActivity.this, R.string.user_id_null);
            return false;
        }
        if (!InputValidator.isEmail(phoneEmailEt.getText().toString())) {
            ToastUtil.show(RegisterActivity.this, R.string.email_format_error);
            return false;
        }
        return true;
    }

    // 检查账号是否已注册，未注册时再请求验证码
    private void sendVerificationCode() {
        // Queries the account through the updatePassword endpoint with an empty password. A "200"
        // reply leads only to the repeat-register toast. "-102" posts MSG_CHECK, so the code
        // request runs next on the handler's thread. Any other reply is treated as a network
        // error.
        ToastUtil.show(this, R.string.sending_verification_code);
        accountInput = phoneEmailEt.getText().toString();
        MessageInfo messageInfo = new MessageInfo("12345678");
        UserInfo userInfo = new UserInfo(accountInput, "", isPhoneMode() ? "phone" : "email");
        RequestBody FormBody = null;
        try {
            UserRequest userRequest = new UserRequest();
            String json = userRequest.buildRequest(messageInfo, userInfo);
            FormBody = RequestBody.create(MediaType.parse("text/plain"), json);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        retrofitManager.getRetrofit()
                .create(UserInfoService.class)
                .updatePassword(FormBody).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable e) {
                Log.e("getVerificationPhone", "getVerificationPhone:" + e.toString());
                messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("getVerificationPhone", "getVerificationPhone:" + response.toString());
                if (!response.isSuccessful()) {
                    messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    return;
                }
                try {
                    String jsonStr = new String(response.body().bytes());
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    String code = jsonObject.getString("code");
                    if (code.equals("200")) {
                        messageHandler.sendEmptyMessage(MSG_REPEAT_REGISTER);
                    } else if (code.equals("-102")) {
                        messageHandler.sendEmptyMessage(MSG_CHECK);
                    } else {
                        messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                } catch (IOException e) {
                    e.printStackTrace();
                    messageHandler.sendEmptyMessage(MSG_NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Restyles the form for email entry: the toggle now offers phone, both fields take plain text
     * and the login hint is hidden.
     */
    public void showEmailLayout() {
        loginTypeRightImg.setImageResource(R.drawable.fly_shouji);//右边显示手机
        loginTypeRightTv.setText(R.string.register_type_phone);
        loginTypeTv.setText(R.string.register_type_email);
        phoneEmailEt.setHint(R.string.login_email);
        phoneEmailEt.setInputType(InputType.TYPE_CLASS_TEXT);
        verificationEt.setInputType(InputType.TYPE_CLASS_TEXT);
        loginInfoTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Counterpart of showEmailLayout: both fields switch to the number input class and the login
     * hint becomes visible.
     */
    public void showPhoneLayout() {
        loginTypeRightImg.setImageResource(R.drawable.fly_youxiang);//右边显示邮箱
        loginTypeRightTv.setText(R.string.register_type_email);
        loginTypeTv.setText(R.string.register_type_phone);
        phoneEmailEt.setHint(R.string.login_phone);
        phoneEmailEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        verificationEt.setInputType(InputType.TYPE_CLASS_NUMBER);
        loginInfoTv.setVisibility(View.VISIBLE);
    }

    //是否为手机号注册
    public boolean isPhoneMode() {
        return phoneMode;
    }

    /**
     * INVISIBLE rather than GONE keeps the space these views take in the layout.
     */
    public void hideLoginTypeViews() {
        loginTypeRightImg.setVisibility(View.INVISIBLE);
        loginTypeRightTv.setVisibility(View.INVISIBLE);
        loginInfoTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the chosen mode as the user type, then opens the next screen. The launch flag is
     * copied from this activity's own intent so that it travels on. The account comes from the
     * field, which checkVerificationCode has matched against codeAccount. This activity stays
     * open; RegisterCheckActivity later asks HyApplication to remove it by class name.
     */
    public void goToRegisterCheck() {
        AppPreferences.getInstance(this).setUserType(phoneMode ? "phone" : "email");
        Intent intent = new Intent(this, RegisterCheckActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_login_LAUNCH", getIntent().getBooleanExtra("extra_login_LAUNCH", false));
        bundle.putBoolean("extra_login_type", isPhoneMode());
        bundle.putString("extra_login_name", phoneEmailEt.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Matches the default phoneMode of false, so the view state and the flag agree on email mode
     * at start.
     */
    public void initLoginTypeLayout() {
        hideLoginTypeViews();
        showEmailLayout();//首先显示的右上角为手机对应的是邮箱
    }

    public void setPhoneMode(boolean phoneMode) {
        this.phoneMode = phoneMode;
    }

    /**
     * 0 means no code has been received yet; checkVerificationCode treats that as expired.
     */
    private long codeSentTime = 0;
    /**
     * Seconds left on the resend countdown: reset to 60 before each code request and lowered by
     * one on each tick.
     */
    private int countdownSeconds = 60;
    /**
     * handleMessage switches on these codes, so each value must stay distinct.
     * requestEmailRegisterCode posts the literal 3 rather than MSG_VEIFICATION_CODE_COUNT_DOWN, so
     * changing that constant stops the countdown from starting.
     */
    private static final int MSG_GET_VEIFICATION_CODE_SUCCESS = 0x10;
    private static final int MSG_NETWORK_ERROR = 1;
    private static final int MSG_VEIFICATION_CODE_COUNT_DOWN = 0x03;
    private static final int MSG_REPEAT_REGISTER = 0x0012;
    private static final int MSG_CHECK = 19;
    private static final int MSG_NOT_EXIST = 0x11;
    private static final int MSG_GET_VEIFICATION_CODE_FAIL = 0x07;
    private static final int MSG_VEIFICATION_CODE_ERROR = 0x05;
    private String accountInput;// 手机号或邮箱
    /**
     * Built with the no-argument constructor during field initialisation, so it uses the looper of
     * the thread constructing the activity, the main thread. Network results reach the views only
     * through it.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_CHECK:
                    requestEmailRegisterCode();
                    break;
                case MSG_NOT_EXIST:
                    // The pending countdown tick is removed so it cannot overwrite the restored
                    // button text.
                    messageHandler.removeMessages(MSG_VEIFICATION_CODE_COUNT_DOWN);
                    getVerificationTv.setEnabled(true);
                    getVerificationTv.setText(R.string.get_verification);
                    ToastUtil.show(RegisterActivity.this, R.string.repeat_register);
                    break;
                case MSG_REPEAT_REGISTER:
                    ToastUtil.show(RegisterActivity.this, R.string.repeat_register);//重复注册
                    break;
                case MSG_VEIFICATION_CODE_COUNT_DOWN:
                    // Each tick posts the next one before returning; once the count reaches 0 no
                    // tick is posted, which ends the countdown.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        getVerificationTv.setEnabled(true);
                        getVerificationTv.setText(R.string.get_verification);
                    } else {
                        sendEmptyMessageDelayed(MSG_VEIFICATION_CODE_COUNT_DOWN, 1000);
                        getVerificationTv.setText(countdownSeconds + " s");
                    }
                    break;
                case MSG_GET_VEIFICATION_CODE_SUCCESS:
                    // A null code keeps any earlier stored code, but the send time is still
                    // refreshed, which restarts the 3-minute window.
                    String token = (String) msg.obj;
                    if (token != null) {
                        verificationCode = token;
                    }
                    codeSentTime = System.currentTimeMillis();
                    ToastUtil.show(RegisterActivity.this, R.string.sent_successfully);
                    break;
                case MSG_GET_VEIFICATION_CODE_FAIL:
                    ToastUtil.showText(RegisterActivity.this, (String) msg.obj);
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    messageHandler.removeMessages(MSG_VEIFICATION_CODE_COUNT_DOWN);
                    getVerificationTv.setEnabled(true);
                    getVerificationTv.setText(R.string.get_verification);
                    break;
                case MSG_NETWORK_ERROR:
                    messageHandler.removeMessages(MSG_VEIFICATION_CODE_COUNT_DOWN);
                    getVerificationTv.setEnabled(true);
                    getVerificationTv.setText(R.string.get_verification);
                    ToastUtil.show(RegisterActivity.this, R.string.network_error);
                    break;
                case MSG_VEIFICATION_CODE_COMPLETED:
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    goToRegisterCheck();
                    break;
                case MSG_VEIFICATION_CODE_ERROR:
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                        ToastUtil.show(RegisterActivity.this, R.string.verification_error);
                    }
                    break;
            }
        }
    };
    /**
     * The code returned in "params" by the last successful request; it is compared with the
     * lower-cased input.
     */
    private String verificationCode;
    /**
     * The account the stored code was requested for.
     */
    private String codeAccount;
    private boolean phoneMode = false;
    private static final int MSG_VEIFICATION_CODE_COMPLETED = 0x04;
    private ButtonDialogFragment loadingDialog;

    /**
     * ButterKnife.bind must run before initLoginTypeLayout, because the layout methods use the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        retrofitManager = WebRetrofitManager.getInstance();
        initLoginTypeLayout();
        AppPreferences.getInstance(this);
        // Installed after initLoginTypeLayout because TextView.setInputType replaces an EditText's
        // key listener. Only InputValidator.CODE_CHARS can be typed, and the listener reports a
        // password input variation.
        verificationEt.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return InputValidator.CODE_CHARS.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clearing every message and callback stops the countdown and drops queued results, so no
        // handler case touches views after destruction.
        super.onDestroy();
        //销毁的时候注销Handler
        messageHandler.removeCallbacksAndMessages(null);
    }
}
