/*
 * Collects an email and an order number, checks them, and files a support request through the
 * Zendesk Support SDK for a gift or a fast replacement. The request kind comes from a string
 * resource id passed in the launching intent, which also gives the screen title. A tap on send
 * validates the inputs in order, shows errors as a toast or a short auto-closing dialog, saves the
 * email, and starts an anonymous-identity request while a progress dialog is shown. On success it
 * records that a gift was claimed (except for a fast replacement), opens the success screen and
 * finishes.
 */
package com.hy.syma.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.util.AppInfoUtil;
import com.hy.syma.util.DateFormatter;
import com.hy.syma.util.EmailValidator;
import com.hy.syma.util.ToastUtil;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;

public class GetGiftActivity extends Activity {
  /**
   * String resource id read from the intent; it serves as the title text, as the gift name in the
   * request, and as the switch between fast-replacement and gift wording when compared with
   * `R.string.rapid_replacement`.
   */
  int giftTypeId;

  @BindView(butterknife.R.id.title)
  TextView title;

  @BindView(R.id.top_layout)
  ConstraintLayout topLayout;

  @BindView(R.id.back_img)
  ImageView backImg;

  @BindView(R.id.email_card)
  CardView emailCard;

  @BindView(R.id.email_tv)
  TextView emailTv;

  @BindView(R.id.email_et)
  EditText emailEt;

  @BindView(R.id.order_number_card)
  CardView orderNumberCard;

  @BindView(R.id.order_number_tv)
  TextView orderNumberTv;

  @BindView(R.id.order_number_et)
  EditText orderNumberEt;

  @BindView(R.id.send)
  Button send;

  AppPreferences settings;
  /**
   * Non-null only while a request is in progress; every exit from `submitRequest` and both
   * callbacks dismiss it and reset it to null.
   */
  ButtonDialogFragment progressDialog;

  @OnClick({R.id.back_img, R.id.send})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        onBackPressed();
        break;
      case R.id.send:
        // Checks run in order and the first failure stops the chain: empty email gives a toast, a
        // malformed email gives the timed dialog, then the same two checks apply to the order
        // number.
        if (emailEt.getText().length() <= 0) {
          ToastUtil.show(this, R.string.please_enter_correct);
        } else if (!EmailValidator.isValid(emailEt.getText().toString())) {
          showGiftDialog(R.string.input_email_bad_format);
        } else if (orderNumberEt.getText().length() <= 0) {
          ToastUtil.show(this, R.string.input_order_number);
        } else if (!isRightOrderNumber(orderNumberEt.getText().toString())){
          showGiftDialog(R.string.input_order_number_bad_format);
        } else {
          // The email is saved before the upload starts, so `onCreate` prefills it next time even
          // if the request fails.
          settings.setEmail(emailEt.getText().toString());
          submitRequest();
        }
        break;
    }
  }

  /**
   * Accepts a 19-character string split into 3 + 1 + 7 + 1 + 7 characters. Example:
   * "123-4567890-1234567" gives "123", "-", "4567890", "-", "1234567" and returns true.
   */
  private boolean isRightOrderNumber(String str) {
    Log.d("GetGifActivity", "isRightOrderNumber: length " + str.length());
    if (str.length() != 19) return false;

    String num1 = str.substring(0, 3);
    String num2 = str.substring(3, 4);
    String num3 = str.substring(4, 11);
    String num4 = str.substring(11, 12);
    String num5 = str.substring(12, 19);
    Log.d(
            "GetGifActivity",
            "isRightOrderNumber: num1 " + num1 + " num2：" + num2 + " num3：" + num3 + " num4：" + num4 + " num5：" + num5);
    // Rejects only when neither separator position holds a dash, so one dash at index 3 or index
    // 11 is enough to go on.
    if (!("-".equals(num2) || "-".equals(num4))) return false;

    // Any segment that is not a number throws `NumberFormatException` and yields false; a segment
    // such as "-12" parses to a negative value and fails the check below.
    try {
      long l1 = Long.parseLong(num1);
      long l3 = Long.parseLong(num3);
      long l5 = Long.parseLong(num5);
      if (l1 >= 0 && l3 >= 0 && l5 >= 0) {
        return true;
      }
      return false;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_get_gift);
    ButterKnife.bind(this);

    settings = AppPreferences.getInstance(this);
    emailEt.setText(settings.getEmail());

    // Without the extra, the screen falls back to the battery gift.
    giftTypeId = getIntent().getIntExtra("typeNameId", R.string.battery);
    title.setText(giftTypeId);
    // The handler must exist before `showGiftDialog` is first called, since that method uses it
    // without a null check.
    dismissHandler = new DismissHandler(Looper.getMainLooper());
  }

  private void submitRequest() {
    // Progress dialog with an empty listener: a tap on its view does nothing, and it closes only
    // from the code paths below.
    progressDialog =
        ButtonDialogFragment.create(GetGiftActivity.this, R.layout.dialog_progress_delay, new int[] {R.id.constraint_layout});
    progressDialog.setListener(
        new ButtonDialogFragment.ButtonClickListener() {
          @Override
          public void onButtonClick(View view, int id, ButtonDialogFragment dialogFragment) {}
        });
    progressDialog.showDialog();
    // The entered email serves as both the name and the email of an anonymous identity, set before
    // Support is initialised with the Zendesk instance.
    Identity identity = new AnonymousIdentity.Builder()
            .withNameIdentifier(emailEt.getText().toString())
            .withEmailIdentifier(emailEt.getText().toString())
            .build();
    Zendesk.INSTANCE.setIdentity(identity);
    Support.INSTANCE.init(Zendesk.INSTANCE);
    ProviderStore store = Support.INSTANCE.provider();
    // A null provider is treated like a failed upload: toast, close the progress dialog, and
    // return without sending.
    if (store == null) {
      ToastUtil.show(GetGiftActivity.this, R.string.fail_to_upload);
      if (progressDialog != null) {
        progressDialog.dismiss();
        progressDialog = null;
      }
      return;
    }
    RequestProvider requestProvider = store.requestProvider();

    CreateRequest createRequest = new CreateRequest();
    // Fast replacements put the email in the subject; every other kind uses "gift:" followed by
    // the resolved string for `giftTypeId`.
    if (giftTypeId == R.string.rapid_replacement) {
      createRequest.setSubject("Fast Replacement" + " E-mail:" + emailEt.getText());
    } else {
      createRequest.setSubject("gift:" + getString(giftTypeId));
    }
    createRequest.setDescription(buildRequestDescription(giftTypeId));
    requestProvider.createRequest(createRequest, new ZendeskCallback<Request>() {
      @Override
      public void onError(ErrorResponse errorResponse) {
        ToastUtil.show(GetGiftActivity.this, R.string.fail_to_upload);
        if (progressDialog != null) {
          progressDialog.dismiss();
          progressDialog = null;
        }
      }

      @Override
      public void onSuccess(Request result) {
        Log.i("GetGifActivity", "onRequest " + result.toString());
        ToastUtil.show(GetGiftActivity.this, R.string.success_to_upload);
        if (progressDialog != null) {
          progressDialog.dismiss();
          progressDialog = null;
        }
        // Only gift requests set the claimed flag and its time; a fast replacement leaves those
        // preferences unchanged.
        if (giftTypeId != R.string.rapid_replacement) {
          AppPreferences.getInstance(GetGiftActivity.this).setGetGift(true);
          AppPreferences.getInstance(GetGiftActivity.this).setGetGiftTime(DateFormatter.getCurrentTime());
        }
        startActivity(new Intent(GetGiftActivity.this, ReportSuccessActivity.class));
        finish();
      }
    });
  }

  /**
   * Builds a newline-separated body from the kind label, email and order number, with the app's
   * label at the end. Gift requests add a "gift:" line with the resolved gift name before the app
   * name; fast replacements leave it out.
   */
  private String buildRequestDescription(int type) {
    if (type == R.string.rapid_replacement) {
      String s = "Fast replacement";
      s += "\nEmail:" + emailEt.getText() + "\n";
      s += "Order number:" + orderNumberEt.getText() + "\n";
      s += "AppName:" + getString(AppInfoUtil.getPackageInfo(this).applicationInfo.labelRes) + "\n";
      return s;
    }
    String s = "gift";
    s += "\nEmail:" + emailEt.getText() + "\n";
    s += "Order number:" + orderNumberEt.getText() + "\n";
    s += "gift:" + getString(type) + "\n";
    s += "AppName:" + getString(AppInfoUtil.getPackageInfo(this).applicationInfo.labelRes) + "\n";
    return s;
  }

  /**
   * Timed message dialog shown by `showGiftDialog`; at most one is opened per pending dismissal.
   */
  private ButtonDialogFragment giftDialog;
  private DismissHandler dismissHandler;

  @SuppressLint("HandlerLeak")
  public class DismissHandler extends Handler {
    public DismissHandler(@NonNull Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      super.handleMessage(msg);
      if (giftDialog != null) {
        if (giftDialog.isVisible()) {
          giftDialog.dismiss();
        }
      }
    }
  }

  /**
   * A pending message 0 means a dialog is already showing, so a second error in that window reuses
   * it instead of stacking another. Either way the dismissal is scheduled again, so each call
   * keeps the dialog up for 1300 ms more.
   */
  private void showGiftDialog(int resId) {
    if (!dismissHandler.hasMessages(0)) {
      giftDialog =
          ButtonDialogFragment.create(GetGiftActivity.this, R.layout.dialog_gift, new int[] {});
      giftDialog.setText2(getString(resId), R.id.select1);
      giftDialog.showDialog();
    } else {
      dismissHandler.removeMessages(0);
    }
    dismissHandler.sendEmptyMessageDelayed(0, 1300);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Drops a pending dismissal and closes the dialog. The next showGiftDialog call then sees no
    // message and creates a new dialog.
    dismissHandler.removeCallbacksAndMessages(null);
    if (giftDialog != null && giftDialog.isVisible()) {
      giftDialog.dismiss();
    }
  }
}
