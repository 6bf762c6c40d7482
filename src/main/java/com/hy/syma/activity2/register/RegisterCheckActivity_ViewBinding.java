/*
 * Binds RegisterCheckActivity to its layout. The constructor looks up three guidelines, three text
 * fields and two text views by id and stores them in the activity's fields. It also sends taps on
 * the back image and on register_tv to the activity's onClick. unbind reverses all of this: it
 * nulls every bound field, detaches both listeners, and works only once per binding.
 */
package com.hy.syma.activity2.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hy.f11_mini.R;

public class RegisterCheckActivity_ViewBinding implements Unbinder {
  private RegisterCheckActivity target;

  /**
   * Keeps the clickable view so unbind can still detach its listener after the activity's backImg
   * field has been nulled.
   */
  private View backImgView;

  private View registerTvView;

  @UiThread
  public RegisterCheckActivity_ViewBinding(final RegisterCheckActivity target, View source) {
    this.target = target;

    View view;
    target.line031 = Utils.findRequiredViewAsType(source, R.id.line_031, "field 'line031'", Guideline.class);
    target.line36 = Utils.findRequiredViewAsType(source, R.id.line_36, "field 'line36'", Guideline.class);
    target.line76 = Utils.findRequiredViewAsType(source, R.id.line_76, "field 'line76'", Guideline.class);
    // The raw view is looked up separately from the cast because the listener below needs it too.
    // If the id is missing from the layout, the lookup fails with this description, which names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // Debounced, so a second tap arriving before the first is handled is dropped and onClick runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.passwordEt1 = Utils.findRequiredViewAsType(source, R.id.password_et1, "field 'passwordEt1'", EditText.class);
    target.phoneEmailEt = Utils.findRequiredViewAsType(source, R.id.phone_email_et, "field 'phoneEmailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
    target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginTypeTv = Utils.findRequiredViewAsType(source, R.id.login_type_tv, "field 'loginTypeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCheckActivity target = this.target;
    // target doubles as the bound flag. Null means unbind already ran, so a second call fails here
    // instead of touching detached views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line031 = null;
    target.line36 = null;
    target.line76 = null;
    target.backImg = null;
    target.passwordEt = null;
    target.passwordEt1 = null;
    target.phoneEmailEt = null;
    target.registerTv = null;
    target.loginTypeTv = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
