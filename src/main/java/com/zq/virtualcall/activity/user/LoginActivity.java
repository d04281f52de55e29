/*
 * Collects a phone number and password, checks them locally, and posts them with the app code to
 * the login endpoint. On success the token is saved to shared storage and copied with the user's
 * profile fields into Information, then the screen closes; on error the server's message is shown.
 * Links on the screen open registration and password reset. The static togglePassword helper is
 * also used by RegisteredActivity and ResetActivity.
 */
package com.zq.virtualcall.activity.user;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.databinding.ActivityLoginBinding;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.entity.Entity;
import com.zq.virtualcall.tools.net.entity.UserEntity;
import com.zq.virtualcall.tools.other.AppSharedUtil;

/**
 * Log in with phone and password. The token is saved ("token") so the next start restores it, and
 * the user's name, member flag, expiry and phone go to Information.
 */
public class LoginActivity extends BasicActivity<ActivityLoginBinding> {
    @Override
    protected ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        vb.exit.setOnClickListener(v -> finish());
        vb.see.setOnClickListener(v -> togglePassword(vb.password));
        vb.registered.setOnClickListener(v -> toActivity(RegisteredActivity.class));
        vb.reset.setOnClickListener(v -> toActivity(ResetActivity.class));
        vb.but.but.setText("登录");
        vb.but.but.setOnClickListener(v -> login());
    }

    /** Shows the password as text, or hides it again. */
    static void togglePassword(EditText password) {
        boolean hidden = password.getTransformationMethod() instanceof PasswordTransformationMethod;
        password.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        password.setSelection(password.getText().length());
    }

    /**
     * Checks run in a fixed order: phone, then password, then the agreement box. The first one
     * that fails shows its toast and returns without a request. Only emptiness is checked, so an
     * input of one character passes.
     */
    private void login() {
        String phone = vb.phone.getText().toString();
        String password = vb.password.getText().toString();
        if (phone.length() == 0) {
            ToastUtils.make().show("请输入手机号");
            return;
        }
        if (password.length() == 0) {
            ToastUtils.make().show("请输入密码");
            return;
        }
        if (!vb.agreement.isChecked()) {
            ToastUtils.make().show("请阅读并同意用户协议和隐私条款");
            return;
        }
        OkGo.<UserEntity>post("http://api.service.example//app/sso/login")
                .params("phonenumber", phone)
                .params("password", password)
                .params("appCode", Information.getAppCode())
                .execute(new HttpCallBack<UserEntity>(UserEntity.class) {
                    @Override
                    public void onDataSuccess(UserEntity entity) {
                        UserEntity.Data user = entity.getData();
                        // The token is written to storage so a later start can restore it. It is
                        // also set in Information so the running app can use it without reading
                        // storage.
                        AppSharedUtil.put(activity, "token", user.getToken());
                        Information.setToken(user.getToken());
                        Information.setUserName(user.getUserName());
                        Information.setMemberFlag(user.getMemberFlag());
                        Information.setVipExpirationTime(user.getVipExpirationTime());
                        Information.setPhonenumber(user.getPhonenumber());
                        ToastUtils.make().show("登录成功");
                        // Closing the screen returns the user to whichever screen opened the
                        // login.
                        finish();
                    }

                    @Override
                    public void onError(Entity entity) {
                        // The toast shows whatever message the error entity carries.
                        ToastUtils.make().show(entity.getMsg());
                    }
                });
    }
}
