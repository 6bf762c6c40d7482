/*
 * Connects RetrievePasswordActivity to its layout. The constructor finds the back image, three
 * text fields and two text views by id and assigns them to the activity's fields. It also sends
 * taps on the back image, get_verification_tv and register_tv to the activity's onClick. The
 * activity reads those fields only after this runs. unbind nulls the fields, detaches the three
 * listeners, and throws if called a second time.
 */
package com.hy.syma.activity2.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  /**
   * Each of the three view fields keeps a clickable view, so unbind can remove its listener after
   * the activity's fields are nulled.
   */
  private View backImgView;

  private View getVerificationTvView;

  private View registerTvView;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched uncast first because the listener needs it as well. A missing id fails
    // with this description.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Debounced, so a rapid second tap is dropped and onClick runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.phoneEmailEt = Utils.findRequiredViewAsType(source, R.id.phone_email_et, "field 'phoneEmailEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verification_tv, "field 'getVerificationTv' and method 'onClick'");
    target.getVerificationTv = Utils.castView(view, R.id.get_verification_tv, "field 'getVerificationTv'", TextView.class);
    getVerificationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // A null target means unbind already ran; failing here avoids touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.phoneEmailEt = null;
    target.passwordEt = null;
    target.verificationEt = null;
    target.getVerificationTv = null;
    target.registerTv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    getVerificationTvView.setOnClickListener(null);
    getVerificationTvView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
