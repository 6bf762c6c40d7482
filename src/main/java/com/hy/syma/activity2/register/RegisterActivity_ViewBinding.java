/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id in source and
 * assigns it to the matching activity field. For the five clickable views it installs a
 * DebouncingOnClickListener that forwards to target.onClick. Those views are also kept in fields
 * of their own, so unbind can detach their listeners after nulling the activity's fields. unbind
 * may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View backImgView;
    private View getVerificationView;
    private View registerView;
    private View loginTypeRightImgView;
    private View loginTypeRightTvView;

    /**
     * findRequiredView and findRequiredViewAsType throw, naming the described field, when an id is
     * missing from source or the view has the wrong type, so every id bound here must exist in the
     * layout.
     */
    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.line031 = Utils.findRequiredViewAsType(source, R.id.line_031, "field 'line031'", Guideline.class);
        target.line36 = Utils.findRequiredViewAsType(source, R.id.line_36, "field 'line36'", Guideline.class);
        target.line76 = Utils.findRequiredViewAsType(source, R.id.line_76, "field 'line76'", Guideline.class);
        // Looked up once and then cast, so the same View both fills the field and receives the
        // listener.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onClick'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.phoneEmailEt = Utils.findRequiredViewAsType(source, R.id.phone_email_et, "field 'phoneEmailEt'", EditText.class);
        target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_verification_tv, "field 'getVerificationTv' and method 'onClick'");
        target.getVerificationTv = Utils.castView(view, R.id.get_verification_tv, "field 'getVerificationTv'", TextView.class);
        getVerificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onClick'");
        target.registerTv = Utils.castView(view, R.id.register_tv, "field 'registerTv'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginInfoTv = Utils.findRequiredViewAsType(source, R.id.login_info_tv, "field 'loginInfoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_type_right_img, "field 'loginTypeRightImg' and method 'onClick'");
        target.loginTypeRightImg = Utils.castView(view, R.id.login_type_right_img, "field 'loginTypeRightImg'", ImageView.class);
        loginTypeRightImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_type_right_tv, "field 'loginTypeRightTv' and method 'onClick'");
        target.loginTypeRightTv = Utils.castView(view, R.id.login_type_right_tv, "field 'loginTypeRightTv'", TextView.class);
        loginTypeRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.loginTypeTv = Utils.findRequiredViewAsType(source, R.id.login_type_tv, "field 'loginTypeTv'", TextView.class);
    }

    /**
     * target is moved into a local and the field is nulled first, so a second call finds null and
     * throws instead of clearing twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.line031 = null;
        target.line36 = null;
        target.line76 = null;
        target.backImg = null;
        target.phoneEmailEt = null;
        target.verificationEt = null;
        target.getVerificationTv = null;
        target.registerTv = null;
        target.loginInfoTv = null;
        target.loginTypeRightImg = null;
        target.loginTypeRightTv = null;
        target.loginTypeTv = null;

        // Listeners are detached through the stored views, since the activity fields that pointed
        // to them were nulled above.
        backImgView.setOnClickListener(null);
        backImgView = null;
        getVerificationView.setOnClickListener(null);
        getVerificationView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        loginTypeRightImgView.setOnClickListener(null);
        loginTypeRightImgView = null;
        loginTypeRightTvView.setOnClickListener(null);
        loginTypeRightTvView = null;
    }
}
