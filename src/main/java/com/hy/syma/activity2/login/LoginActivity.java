/*
 * Runs the login screen, where a user signs in with either a phone number or an email address and
 * a password. A click handler checks the input and the terms checkbox, then attemptLogin sends an
 * encoded request through Retrofit. The network callback passes the raw reply or a failure to
 * messageHandler, which parses the JSON, saves the credentials in AppPreferences and then opens
 * the avatar screen. The phoneLogin flag chooses the mode, and validation, prefill, the register
 * extra and the saved user type all read it.
 */
package com.hy.syma.activity2.login;

import org.json.JSONException;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.activity.BaseActivity;
import com.hy.syma.activity2.avatar.AvatarChangeActivity;
import com.hy.syma.activity2.register.RegisterActivity;
import com.hy.syma.activity2.register.RetrievePasswordActivity;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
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

/**
 * Its views are bound by LoginActivity_ViewBinding, so the bound fields must stay package-visible
 * and keep these names for that binder to assign them.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.phone_email_et)
    EditText phoneEmailEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.login_tv)
    TextView loginTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.forgot_password_tv)
    TextView forgotPasswordTv;
    @BindView(R.id.qq_img)
    ImageView qqImg;
    @BindView(R.id.wechat_img)
    ImageView wechatImg;
    @BindView(R.id.weibo_img)
    ImageView weiboImg;
    @BindView(R.id.read_select_img)
    ImageView readSelectImg;
    @BindView(R.id.read_select_tv)
    TextView readSelectTv;
    @BindView(R.id.user_terms_tv)
    TextView userTermsTv;
    @BindView(R.id.login_type_right_img)
    ImageView loginTypeRightImg;
    @BindView(R.id.login_type_right_tv)
    TextView loginTypeRightTv;
    @BindView(R.id.login_type_tv)
    TextView loginTypeTv;
    /**
     * Starts false, so the screen opens in email mode. The toggle click flips it, and each
     * mode-dependent step reads it through getPhoneLogin().
     */
    private boolean phoneLogin = false;

    private WebRetrofitManager retrofitManager;
    AppPreferences userSettings;
    /**
     * Holds the account and password as they were when the request was sent, so a successful reply
     * saves those values even if the fields were edited while the call was running.
     */
    private String account;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must come after setContentView so the bound views exist. Every method below that touches
        // a view relies on this.
        ButterKnife.bind(this);

        // soundPoolHelper is an inherited field. The dialog button listeners play its button
        // sound, and onDestroy releases it.
        soundPoolHelper = SoundPlayer.getInstance(getApplicationContext());
        soundPoolHelper.loadSounds();

        retrofitManager = WebRetrofitManager.getInstance();
        userSettings = AppPreferences.getInstance(this);
        // Must run after the preferences are loaded, because updateReadSelectState reads the
        // stored policy flag.
        initLoginTypeView();
        updateReadSelectState();

        // Limits the password field to the characters in InputValidator.ALLOWED_CHARS and reports
        // a masked text input type, so the keyboard stays textual and the entry is hidden.
        passwordEt.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return InputValidator.ALLOWED_CHARS.toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second release impossible once the player is gone.
        if (soundPoolHelper != null) {
            soundPoolHelper.release();
            soundPoolHelper = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Prefills the account only when the saved user type matches the current mode. For
        // example, in email mode with a stored type of "email", the saved email appears, while a
        // stored "phone" number is left out.
        if (getPhoneLogin() && userSettings.getUserType().equals("phone")) {
            phoneEmailEt.setText(userSettings.getUserName());
        } else if (!getPhoneLogin() && userSettings.getUserType().equals("email")) {
            phoneEmailEt.setText(userSettings.getUserName());
        }
    }

    @OnClick({R.id.register_tv, R.id.back_img, R.id.login_tv, R.id.forgot_password_tv, R.id.qq_img, R.id.wechat_img,
            R.id.weibo_img, R.id.read_select_img, R.id.user_terms_tv, R.id.login_type_right_img,
            R.id.login_type_right_tv, R.id.privacy_agreement_tv})
    public void onViewClicked(View view) {
        // Three cases (qq_img, wechat_img, weibo_img) do nothing. The two dialog cases differ only
        // in the text and title they show.
        switch (view.getId()) {
            case R.id.register_tv: {
                // Registration is blocked until the terms checkbox is selected. The chosen mode
                // travels as the boolean extra "extra_login_type".
                if (!readSelectImg.isSelected()) {
                    ToastUtil.show(this, R.string.chick_policy_privacy_tips);
                    return;
                }

                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("extra_login_type", getPhoneLogin());
                startActivity(intent);
                break;
            }
            case R.id.back_img: {
                onBackPressed();
                break;
            }
            case R.id.login_tv: {
                attemptLogin();
                break;
            }
            case R.id.forgot_password_tv: {
                Intent intent = new Intent(LoginActivity.this, RetrievePasswordActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.qq_img: {
                break;
            }
            case R.id.wechat_img: {
                break;
            }
            case R.id.weibo_img: {
                break;
            }
            case R.id.read_select_img: {
                // Stores the opposite of the current checkbox state and then redraws from the
                // preference, so the view always mirrors the stored flag.
                userSettings.setPolicy(!readSelectImg.isSelected());
                updateReadSelectState();
                break;
            }
            case R.id.user_terms_tv: {
                ButtonDialogFragment dialog = ButtonDialogFragment.create(this, R.layout.dialog_check_scorll, new int[] {R.id.submit_tv});
                dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, int index, ButtonDialogFragment fragment) {
                        soundPoolHelper.play(soundPoolHelper.buttonSoundId);

                        fragment.dismiss();
                    }
                });
                dialog.setText2(Html.fromHtml(getString(R.string.user_notice_text)), R.id.content_tv);
                dialog.setText2(getString(R.string.user_notice_title), R.id.title_tv);
                dialog.showDialog();
                break;
            }
            case R.id.login_type_right_img:
            case R.id.login_type_right_tv: {
                // Flipping the flag before calling the show method keeps the flag and the layout
                // in step. Each show method also clears both fields.
                if (getPhoneLogin()) {
                    setPhoneLogin(false);
                    showEmailLoginMode();
                } else {
                    setPhoneLogin(true);
                    showPhoneLoginMode();
                }
                break;
            }
            case R.id.privacy_agreement_tv: {
                ButtonDialogFragment dialog = ButtonDialogFragment.create(this, R.layout.dialog_check_scorll, new int[] {R.id.submit_tv});
                dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, int index, ButtonDialogFragment fragment) {
                        soundPoolHelper.play(soundPoolHelper.buttonSoundId);

                        fragment.dismiss();
                    }
                });
                dialog.setText2(Html.fromHtml(getString(R.string.policy_privacy_text)), R.id.content_tv);
                dialog.setText2(getString(R.string.policy_privacy_title), R.id.title_tv);
                dialog.showDialog();
                break;
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failing check shows its toast and returns: format
     * for the current mode, non-empty account, non-empty password, then the terms checkbox. Only
     * then is the request built and queued. The result comes back asynchronously through
     * messageHandler.
     */
    private void attemptLogin() {

        if (getPhoneLogin()) {
            if (!InputValidator.isValidPhone(phoneEmailEt.getText().toString())) {
                ToastUtil.show(this, R.string.phone_format_error);
                return;
            }
        } else {
            if (!InputValidator.isValidEmail(phoneEmailEt.getText().toString())) {
                ToastUtil.show(this, R.string.email_format_error);
                return;
            }
        }

        if (phoneEmailEt.getText().toString().isEmpty() || phoneEmailEt.getText().toString().equals("")) {
            ToastUtil.show(this, R.string.user_id_null);
            return;
        }

        if (passwordEt.getText().toString().isEmpty() || passwordEt.getText().toString().equals("")) {
            ToastUtil.show(this, R.string.user_pwd_null);
            return;
        }

        if (!readSelectImg.isSelected()) {
            ToastUtil.show(this, R.string.chick_policy_privacy_tips);
            return;
        }

        RequestBody requestBody = null;

        MessageInfo msg = new MessageInfo("12345678");
        account = phoneEmailEt.getText().toString();
        password = passwordEt.getText().toString();
        // The user type string ("phone" or "email") is the same one saved on success and compared
        // in onResume.
        UserInfo userInfo = new UserInfo(account, password, getPhoneLogin() ? "phone" : "email");

        try {
            // UserRequest turns the message and user info into a text body, which is sent as
            // text/plain. If it throws a JSONException, the trace is printed and requestBody stays
            // null.
            String request = new UserRequest().buildRequest(msg, userInfo);
            requestBody = RequestBody.create(MediaType.parse("text/plain"), request);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UserInfoService service = retrofitManager.getRetrofit().create(UserInfoService.class);
        Call<ResponseBody> call = service.login(requestBody);
        // enqueue runs the call off the calling thread. Each outcome is wrapped as a Message and
        // posted, so the parsing and UI work happen in messageHandler's handleMessage.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // Reads the whole reply body as a string. An IOException while reading is
                        // treated the same way as an HTTP error (what = 1).
                        String result = new String(response.body().bytes());
                        messageHandler.sendMessage(messageHandler.obtainMessage(0, result));
                    } catch (IOException e) {
                        e.printStackTrace();
                        messageHandler.sendMessage(messageHandler.obtainMessage(1, e.toString()));
                    }
                } else {
                    messageHandler.sendMessage(messageHandler.obtainMessage(1, response.toString()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, final Throwable t) {
                // A transport failure also posts what = 1, and handleMessage turns it into the
                // generic network-error toast.
                messageHandler.sendMessage(messageHandler.obtainMessage(1, "register:" + t.toString() + "\n"
                        + call.toString()));
            }
        });

    }

    // 0: server reply, 1: network failure, 2: open the avatar screen after a successful login
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only code "200" counts as success. "-102" shows the account-not-found toast, any
            // other code shows the password-error toast, and a reply that is not valid JSON or
            // lacks "code" shows the network-error toast.
            switch (msg.what) {
                case 0: {
                    try {
                        String result = (String) msg.obj;
                        JSONObject obj = new JSONObject(result);
                        String code = obj.getString("code");
                        if (code.equals("200")) {
                            // Saves the login state from the fields captured at send time. The
                            // user id comes from the integer "params" field, and appId is reset to
                            // -1.
                            userSettings.setUserName(account);
                            userSettings.setUserPwd(password);
                            userSettings.setUserLogin(true);
                            userSettings.setUserType(getPhoneLogin() ? "phone" : "email");
                            userSettings.setUserId(obj.getInt("params"));
                            userSettings.setAppId(-1);

                            // Navigation is posted as a separate message 100 ms later rather than
                            // done here. Message 2 then opens the avatar screen and finishes this
                            // activity.
                            messageHandler.sendEmptyMessageDelayed(2, 100);
                        } else if (code.equals("-102")) {
                            ToastUtil.show(LoginActivity.this, R.string.account_no_exist);
                        } else {
                            ToastUtil.show(LoginActivity.this, R.string.user_pwd_error);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(LoginActivity.this, R.string.network_error);
                    }
                    break;
                }
                case 1: {
                    ToastUtil.show(LoginActivity.this, R.string.network_error);
                    break;
                }
                case 2: {
                    Intent intent = new Intent(LoginActivity.this, AvatarChangeActivity.class);
                    startActivity(intent);
                    finish();

                    break;
                }
            }
        }
    };

    /**
     * Uses INVISIBLE rather than GONE, so the toggle keeps its space in the layout. Within this
     * class, nothing makes it visible again.
     */
    public void hideLoginTypeRight() {
        loginTypeRightImg.setVisibility(View.INVISIBLE);
        loginTypeRightTv.setVisibility(View.INVISIBLE);
    }

    public void initLoginTypeView() {
        hideLoginTypeRight();
    }

    /**
     * Clears both fields and switches the account field to plain text input. The toggle then shows
     * the phone option.
     */
    public void showEmailLoginMode() {
        loginTypeRightImg.setImageResource(R.drawable.fly_shouji);
        loginTypeRightTv.setText(R.string.login_type_phone);
        loginTypeTv.setText(R.string.login_type_email);
        phoneEmailEt.setHint(R.string.login_email);
        phoneEmailEt.setText("");
        passwordEt.setText("");

        phoneEmailEt.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    /**
     * Mirrors the email mode but with numeric input for the account field. The toggle then offers
     * email.
     */
    public void showPhoneLoginMode() {
        loginTypeRightImg.setImageResource(R.drawable.fly_youxiang);
        loginTypeRightTv.setText(R.string.login_type_email);
        loginTypeTv.setText(R.string.login_type_phone);
        phoneEmailEt.setHint(R.string.login_phone);
        phoneEmailEt.setText("");
        passwordEt.setText("");

        phoneEmailEt.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public boolean getPhoneLogin() {
        return phoneLogin;
    }

    public void setPhoneLogin(boolean login) {
        phoneLogin = login;
    }

    /**
     * The selected state of the checkbox image is what the register and login checks read, so it
     * must stay in step with the stored policy flag.
     */
    public void updateReadSelectState() {
        if (userSettings.isPolicy()) {
            readSelectImg.setSelected(true);
            readSelectImg.setImageResource(R.drawable.gouxuan_pre);
        } else {
            readSelectImg.setSelected(false);
            readSelectImg.setImageResource(R.drawable.gouxuan);
        }
    }
}
