/*
 * Lets a user reset a password by phone number or email, in two stages. Tapping
 * get_verification_tv validates the account and posts it to updatePassword with an empty password.
 * A 200 reply starts a 60-second countdown and, for email accounts, a second request that returns
 * the code the user must type. Tapping register_tv checks the typed code, the password length, a
 * three-minute code age and that the account is unchanged. It then posts the new password and
 * moves to LoginActivity on success. Network callbacks never touch views directly: they post
 * numbered messages to handler, which updates the UI and keeps the shared code, account and
 * timestamp.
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
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.activity2.login.LoginActivity;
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
import retrofit2.Callback;
import retrofit2.Response;

public class RetrievePasswordActivity extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;

    @BindView(R.id.phone_email_et)
    EditText phoneEmailEt;

    @BindView(R.id.password_et)
    EditText passwordEt;

    @BindView(R.id.verification_et)
    EditText verificationEt;

    @BindView(R.id.get_verification_tv)
    TextView getVerificationTv;

    @BindView(R.id.register_tv)
    TextView registerTv;

    /**
     * Set to null after each dismissal, so the handler's isAdded checks skip a dialog that is
     * already gone.
     */
    private ButtonDialogFragment loadingDialog;

    private String phoneOrEmail;

    private WebRetrofitManager retrofitManager;

    /**
     * Code string taken from the email reply's params field and compared with the lowercased entry
     * on submit. While it is still null, the comparison is always false and submit shows the
     * verification error.
     */
    private String verificationCode;
    /**
     * The account the current code was requested for. If the field is edited after the request,
     * the account match in onClick fails.
     */
    private String codeAccount;
    /**
     * Stays 0 until a code reply arrives. With 0, the current time minus this value is far beyond
     * 180000 ms, so submitting before any code arrives shows the timeout toast.
     */
    private long codeSentTimeMillis = 0;
    /**
     * Seconds left before get_verification_tv is usable again. It is reset to 60 before each
     * countdown and lowered by one on each message 3.
     */
    private int countdownSeconds = 60;

    /**
     * 处理验证码倒计时和网络请求结果
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message numbers map to outcomes: 1 is a network failure or unexpected reply, 3 a
            // countdown tick, 8 and 9 password-update results, 16 and 17 email-code results, 18
            // and 19 account-check results, and 2 navigation.
            switch (msg.what) {
                case 1: // 网络错误
                    // Removing the pending tick stops the countdown from overwriting the restored
                    // button text a second later.
                    handler.removeMessages(3);
                    getVerificationTv.setEnabled(true);
                    getVerificationTv.setText(R.string.get_verification);

                    ToastUtil.showToast(RetrievePasswordActivity.this, R
                            .string.network_error);
                    break;
                case 2: // 跳转到登陆
                    navigateToLogin();
                    break;
                case 3: // 倒计时
                    // Trace: the first tick arrives at once with 60, shows "59 s" and reschedules.
                    // The tick that takes it from 1 to 0 re-enables the button without
                    // rescheduling, so the button stays locked for about 59 seconds.
                    countdownSeconds--;
                    if (countdownSeconds <= 0) {
                        getVerificationTv.setEnabled(true);
                        getVerificationTv.setText(R.string.get_verification);
                    } else {
                        sendEmptyMessageDelayed(3, 1000);
                        getVerificationTv.setText(countdownSeconds + " s");
                    }
                    break;
                case 4:
                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }

                    // Any loading dialog is dismissed first, then the password is submitted with
                    // the fields' current values.
                    submitNewPassword();
                    break;
                case 5:

                    if (loadingDialog != null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;

                        ToastUtil.showToast(RetrievePasswordActivity.this, R
                                .string.verification_error);
                    }

                    break;
                case 7:
                    ToastUtil.showMessage(RetrievePasswordActivity.this, (String) msg
                            .obj);
                    handler.removeMessages(3);
                    if (loadingDialog !=
                            null && loadingDialog.isAdded()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    getVerificationTv.setEnabled(true);
                    getVerificationTv.setText(R.string.get_verification);

                    break;
                case 8: // 密码修改成功
                    ToastUtil.showToast(RetrievePasswordActivity.this, R
                            .string.retrieve_password_success);
                    // The one-second delay keeps the success toast visible before message 2 opens
                    // LoginActivity and finishes this screen.
                    handler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 9:
                    handler.removeMessages(3);
                    getVerificationTv.setEnabled(true);
                    getVerificationTv.setText(R.string.get_verification);

                    ToastUtil.showToast(RetrievePasswordActivity.this, R
                            .string.account_no_exist);
                    break;
                case 16: // 邮件验证码已发送
                    if (msg.obj != null) {
                        // A null obj keeps any earlier code, but the timestamp below is refreshed
                        // either way.
                        verificationCode = (String) msg.obj;
                    }

                    // Starts the three-minute window that onClick checks for register_tv.
                    codeSentTimeMillis = System.currentTimeMillis();

                    ToastUtil.showToast(RetrievePasswordActivity.this, R.string.sent_successfully);
                    break;
                case 17:
                    ToastUtil.showToast(RetrievePasswordActivity.this, R.string.account_no_exist);
                    break;
                case 18: // 账号存在
                    // The account is confirmed. A phone number only starts the countdown; anything
                    // else goes on to request an email code, which starts its own countdown.
                    if (isPhoneNumber()) {
                        startCountdown();
                    } else {
                        requestEmailCode();
                    }
                    break;
                case 19:
                    ToastUtil.showToast(RetrievePasswordActivity.this, R.string.account_no_exist);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Matches only a field of exactly 11 digits. For example, 12345678901 passes, while a 10- or
     * 12-digit entry, or one with spaces or a plus sign, is handled as an email.
     */
    private boolean isPhoneNumber() {
        String phoneNumberRegex = "^\\d" +
                "{11}$";
        return phoneEmailEt.getText().toString().matches(phoneNumberRegex);
    }

    /**
     * Validates again on the field's current text, since message 18 reaches this method only after
     * a network round trip. The countdown starts before the reply arrives.
     */
    private void requestEmailCode() {
        phoneOrEmail = phoneEmailEt.getText().toString();
        // Captured before the call so the callback records the account this request was for, not
        // whatever the field holds when the reply comes back.
        final String requestedAccount = phoneOrEmail;

        if (!validateAccount(phoneOrEmail)) {
            return;
        }

        countdownSeconds = 60;

        getVerificationTv.setEnabled(false);

        handler.sendEmptyMessage(3);

        MessageInfo messageInfo = new MessageInfo("12345678");

        EmailRequest logInRequest = new EmailRequest();

        String msg = null;

        try {
            msg = logInRequest.buildRequest(messageInfo,
                    phoneEmailEt.getText().toString());
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        RequestBody startQuiz = RequestBody.create(MediaType.parse
                ("text/plain"), msg);

        UserInfoService registerWebService = retrofitManager.getRetrofit()
                .create(UserInfoService.class);

        // Reply codes: 200 records the account and passes params to message 16, -102 goes to 17,
        // and any other code or unparsable JSON goes to 1.
        registerWebService.emailPasswordCode(startQuiz).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = new String(response.body().bytes());
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            if (code.equals("200")) {
                                String params = object.getString("params");
                                // Set before message 16 is posted, so the matching account is
                                // already recorded when the handler stores the code.
                                codeAccount = requestedAccount;
                                handler.sendMessage(handler.obtainMessage(16, params));
                            } else if (code.equals("-102")) {
                                handler.sendEmptyMessage(17);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * The phone path: it only locks get_verification_tv and runs the 60-second countdown through
     * message 3, and sends no request from here.
     */
    private void startCountdown() {
        Log.d("getVerificationPhone", "getVerificationPhone");
        phoneOrEmail = phoneEmailEt.getText().toString();

        countdownSeconds = 60;


        getVerificationTv.setEnabled(false);

        handler.sendEmptyMessage(3);

    }

    /**
     * Rejects an empty entry first, then anything that is neither 11 digits nor accepted by
     * InputValidator.isValidEmail, each with its own toast. The format check reads the field
     * rather than account, so both callers pass the field's text.
     */
    private boolean validateAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(this, R.string.user_id_null);
            return false;
        }

        if (!isPhoneNumber() && !InputValidator.isValidEmail(phoneEmailEt.getText().toString())) {
            ToastUtil.showToast(this, R.string.email_format_error);
            return false;
        }

        return true;
    }

    /**
     * Posts the account, the new password and a type of phone or email chosen by isPhoneNumber. A
     * 200 reply leads to login through messages 8 and then 2; -102 goes to 9, which resets the
     * button and reports that the account does not exist.
     */
    private void submitNewPassword() {
        MessageInfo messageInfo = new MessageInfo("12345678");

        String password = passwordEt.getText().toString();
        String name = phoneEmailEt.getText().toString();

        UserInfo userInfo = new UserInfo(name, password,
                isPhoneNumber() ? "phone" : "email");

        RequestBody startQuiz = null;

        try {
            String msg = new UserRequest().buildRequest(messageInfo, userInfo);
            startQuiz = RequestBody.create(MediaType.parse
                    ("text/plain"), msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserInfoService registerWebService = retrofitManager.getRetrofit()
                .create(UserInfoService.class);

        registerWebService.updatePassword(startQuiz).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = new String(response.body().bytes());
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            if (code.equals("200")) {
                                handler.sendEmptyMessage(8);
                            } else if (code.equals("-102")) {
                                handler.sendEmptyMessage(9);
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });
    }

    /**
     * Posts the account with an empty password to updatePassword, and the reply code picks the
     * next step: 200 goes to 18, -102 to 19, and any other code or bad JSON to 1.
     */
    private void requestPasswordCode() {
        ToastUtil.showToast(this, R.string.sending_verification_code);
        phoneOrEmail = phoneEmailEt.getText().toString();

        MessageInfo messageInfo = new MessageInfo("12345678");

        UserInfo userInfo = new
                UserInfo(phoneOrEmail, "", isPhoneNumber() ? "phone" : "email");

        RequestBody startQuiz = null;
        try {
            String msg = new UserRequest().buildRequest(messageInfo, userInfo);
            startQuiz = RequestBody.create(MediaType.parse
                    ("text/plain"), msg);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }

        UserInfoService registerWebService =
                retrofitManager.getRetrofit().create(UserInfoService.class);


        registerWebService.updatePassword(startQuiz).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        String result = new String(response.body().bytes());
                        try {
                            JSONObject object = new JSONObject(result);
                            String code = object.getString("code");
                            if (code.equals("200")) {
                                handler.sendEmptyMessage(18);
                            } else if (code.equals("-102")) {
                                handler.sendEmptyMessage(19);
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                            handler.sendEmptyMessage(1);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        });

    }

    /**
     * 跳转到登陆
     */
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.back_img, R.id.register_tv, R
            .id.get_verification_tv})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.get_verification_tv:
                // Checks the account before any request, so an empty or malformed entry never
                // reaches requestPasswordCode.
                if (!validateAccount(phoneEmailEt.getText().toString())) {
                    return;
                }

                requestPasswordCode();

                break;
            case R.id.register_tv:
                if (verificationEt.getText().toString().isEmpty() || verificationEt
                        .getText().toString().equals("")) {
                    ToastUtil.showToast(this, R.string
                            .not_verification);
                    return;
                }
                // The length must be 8 to 16 characters inclusive; for example, 7 or 17 characters
                // are refused.
                if (passwordEt.getText().toString().length() < 8 || passwordEt.getText()
                        .toString().length() > 16) {
                    ToastUtil.showToast(this, R.string
                            .password_8_to_16);
                    return;
                }
                // 180000 ms is three minutes after message 16 recorded the send. For example, a
                // submit 181 seconds after the reply is refused, and a new code is needed.
                if (System.currentTimeMillis() - codeSentTimeMillis > 180000) {
                    ToastUtil.showToast(this, R.string
                            .code_time_out_3);
                    return;
                }

                // Only the typed code is lowercased, so an uppercase entry can match a lowercase
                // stored code. The account must also equal the one the code was requested for.
                if (!verificationEt.getText().toString().toLowerCase().equals(verificationCode)
                        || !phoneEmailEt.getText().toString().equals(codeAccount)) {
                    ToastUtil.showToast(this, R.string.verification_error);
                    return;
                } else {
                    submitNewPassword();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);

        // Must follow setContentView, because the binding looks the views up in the layout just
        // set.
        ButterKnife.bind(this);

        retrofitManager = WebRetrofitManager.getInstance();

        AppPreferences.getInstance(this);

        // Limits the password field to InputValidator.PASSWORD_CHARS while keeping a masked text
        // password input type; other keys are ignored.
        DigitsKeyListener dkl = new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return InputValidator.PASSWORD_CHARS.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        };
        passwordEt.setKeyListener(dkl);

        // Limits the verification field to InputValidator.CODE_CHARS.
        DigitsKeyListener dklCode = new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return InputValidator.CODE_CHARS.toCharArray();
            }

            @Override
            public int getInputType() {
                return 128;
            }
        };
        verificationEt.setKeyListener(dklCode);
    }

    @Override
    protected void onDestroy() {
        // Drops pending countdown ticks and the delayed navigation, so no queued message updates
        // views or opens LoginActivity after this activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
