/*
 * Lets a logged-in user pick one of five built-in avatar pictures, log out, or delete the account
 * on the server. The avatar grid reports taps to onItemClick, which shows the picture and saves
 * its one-based number in the preferences; onCreate restores that choice when the screen opens.
 * Deregistering runs a network call whose callbacks post messages to messageHandler: what 0
 * carries the server reply, 1 reports a failure, and 2 clears the login and moves to the login
 * screen. Preferences, the retrofit manager and the adapter are set in onCreate and must exist
 * before any click or message is handled.
 */
package com.hy.syma.activity2.avatar;

import org.json.JSONException;
import org.json.JSONObject;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.activity.BaseActivity;
import com.hy.syma.activity2.login.LoginActivity;
import com.hy.syma.adapter.AvatarAdapter;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.crypto.UserRequest;
import com.hy.syma.fragment.DeregisterFragment;
import com.hy.syma.hyclient.ItemClickListener;
import com.hy.syma.info.MessageInfo;
import com.hy.syma.info.UserInfo;
import com.hy.syma.network.UserInfoService;
import com.hy.syma.network.WebRetrofitManager;
import com.hy.syma.util.ToastUtil;

import java.io.IOException;


import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AvatarChangeActivity extends BaseActivity implements ItemClickListener {

    @BindView(R.id.line_h_12)
    Guideline lineH12;
    @BindView(R.id.line_h_15)
    Guideline lineH15;
    @BindView(R.id.line_h_93)
    Guideline lineH93;
    @BindView(R.id.line_v_02)
    Guideline lineV02;
    @BindView(R.id.line_v_38)
    Guideline lineV38;
    @BindView(R.id.line_v_41)
    Guideline lineV41;
    @BindView(R.id.line_v_97)
    Guideline lineV97;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.line_c_v_10)
    Guideline lineCV10;
    @BindView(R.id.line_c_v_90)
    Guideline lineCV90;
    @BindView(R.id.avatar_img)
    ImageView avatarImg;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_name_img)
    ImageView userNameImg;
    @BindView(R.id.deregister_tv)
    TextView deregisterTv;
    @BindView(R.id.out_tv)
    TextView outTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Avatar choices in display order; a grid position indexes this array directly, and the saved
     * preference stores position plus one so that zero or less means no choice.
     */
    private int[] avatarResIds = new int[]{R.drawable.touxiang1,
            R.drawable.touxiang2,R.drawable.touxiang3,R.drawable.touxiang4,
            R.drawable.touxiang5};

    private GridLayoutManager layoutManager;
    public AvatarAdapter adapter;
    private WebRetrofitManager retrofitManager;
    private AppPreferences userSession;
    /**
     * One dialog instance is reused, so asking for it again replaces its submit listener instead
     * of creating a new dialog.
     */
    private DeregisterFragment deregisterFragment = new DeregisterFragment();


    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 0: // deregister response
                    try {
                        String result = (String) msg.obj;
                        // msg.obj is the raw body text; a body that is not JSON, or one without a
                        // "msg" key, lands in the JSONException branch and shows the network
                        // error.
                        JSONObject json = new JSONObject(result);
                        String responseData = json.getString("msg");
                        // Only an exact "Success" counts; any other value, including a missing
                        // match in case, is reported with the password error text.
                        if ("Success".equals(responseData)) {
                            userSession.setUserName("");
                            userSession.setUserPwd("");
                            userSession.setUserLogin(false);
                            // Account removed: the saved name, password and login flag are
                            // cleared, then message 2 follows 100 ms later to open the login
                            // screen.
                            messageHandler.sendEmptyMessageDelayed(2,100);
                        } else {
                            ToastUtil.show(AvatarChangeActivity.this,R.string.user_pwd_error);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show(AvatarChangeActivity.this,R.string.network_error);
                    }
                    break;
                case 1:
                    ToastUtil.show(AvatarChangeActivity.this,R.string.network_error);
                    break;
                case 2:
                    // Shared by logout and the end of deregistration; the user name is not cleared
                    // here, so a plain logout keeps it in preferences, while a successful
                    // deregistration has already blanked it.
                    userSession.setUserLogin(false);
                    userSession.setUserPwd("");
                    Intent intent = new Intent(AvatarChangeActivity.this, LoginActivity.class);
                    intent.putExtra("extra_login_LAUNCH", true);
                    startActivity(intent);
                    // finish removes this screen, so pressing back on the login screen does not
                    // return to it.
                    finish();
                    break;
            }

        }
    };


    /**
     * Maps a zero-based grid position to its drawable; a position outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException, for example a saved avatar value of 6 read in onCreate.
     */
    private int getAvatarResource(int index){
        return avatarResIds[index];
    }

    private void setupRecyclerView(){
        // layoutManager must be assigned before this runs; onCreate creates the four-column grid
        // first.
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        //被选择，又被选择时不变色
        SimpleItemAnimator animator = (SimpleItemAnimator)recyclerView.getItemAnimator();
        // With change animations off and their duration at zero, an item does not flash when it is
        // tapped again or when the selection moves.
        animator.setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The adapter gets the same array that getAvatarResource reads, so grid positions and
        // drawables line up.
        adapter = new AvatarAdapter(avatarResIds);
        adapter.setOnAvatarSelectListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void showDeregisterDialog(final boolean show) {
        if (show) {
            // The listener is set each time the dialog is requested; the name, password and type
            // are read from preferences only when submit is pressed.
            deregisterFragment.setListener(new DeregisterFragment.SubmitListener() {
                @Override
                public void onSubmit() {
                    //请求Info
                    MessageInfo messageInfo = new MessageInfo("12345678");
                    UserInfo userInfo = new UserInfo(userSession.getUserName(),
                            userSession.getUserPwd(),
                            userSession.getUserType());
                    RequestBody body = null;
                    try {
                        body = RequestBody.create(MediaType.parse("text/plain"),
                                new UserRequest().buildRequest(messageInfo, userInfo));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Results are not handled in the callbacks but posted to messageHandler as
                    // message 0 or 1.
                    UserInfoService service = retrofitManager.getRetrofit().create(UserInfoService.class);
                    Call<ResponseBody> call = service.deregister(body);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // The failure text placed in obj is not shown; case 1 only displays a
                            // generic network error.
                            messageHandler.sendMessage(messageHandler.obtainMessage(1,
                                    "register:" + t.toString() + "\n" + call.toString()));
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            Log.w("jsonObject:", "response.isSuccessful():" + response.isSuccessful());
                            if (response.isSuccessful()) {
                                try {
                                    // The body is read once as bytes and decoded with the platform
                                    // default charset before it is handed to case 0.
                                    String responseData = new String(response.body().bytes());
                                    messageHandler.sendMessage(messageHandler.obtainMessage(0, responseData));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    messageHandler.sendMessage(messageHandler.obtainMessage(1, e.toString()));
                                }
                            } else {
                                // A non-success HTTP status counts as a network error, not as a
                                // rejected deregistration.
                                messageHandler.sendMessage(messageHandler.obtainMessage(1, response.toString()));
                            }
                        }
                    });
                }
            });
            // Keeps the fragment from being shown twice when the user taps deregister again while
            // it is open.
            if (!deregisterFragment.isVisible()) {
                deregisterFragment.show(getSupportFragmentManager(), DeregisterFragment.class.getSimpleName());
            }
        } else {
            if (deregisterFragment.isVisible()) {
                deregisterFragment.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        int resourceId = getAvatarResource(position);
        avatarImg.setImageResource(resourceId);
        // Stored one-based, so position 0 saves 1; onCreate subtracts one again when it restores
        // the choice.
        userSession.setUserAvatar(position+1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_avatar);
        ButterKnife.bind(this);

        titleTv.setText(R.string.change_avatar);

        retrofitManager = WebRetrofitManager.getInstance();
        userSession = AppPreferences.getInstance(this);
        // Four columns, so the five avatars fill one full row plus one item on a second row.
        layoutManager = new GridLayoutManager(this, 4);
        setupRecyclerView();

        // Without a login, the name, picture and grid selection keep their layout defaults.
        if (userSession.isUserLogin()){
            userNameTv.setText(userSession.getUserName());
            int position = userSession.getUserAvatar();
            // Example: a saved value of 3 shows touxiang3 at grid position 2 and marks it
            // selected; a saved value of 0 or less selects nothing (-1).
            if (position>0){
                position = position-1;
                avatarImg.setImageResource(getAvatarResource(position));
                adapter.setSelectedPosition(position);
            }else {
                adapter.setSelectedPosition(-1);
            }
        }
    }

    @OnClick({R.id.back_img, R.id.deregister_tv, R.id.out_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.deregister_tv:
                showDeregisterDialog(true);
                break;
            case R.id.out_tv:
                // Logout makes no server call and goes straight to the handler's login-screen
                // step.
                messageHandler.sendEmptyMessage(2);
                break;
        }
    }

}
