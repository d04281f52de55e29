/*
 * Resets a password in two separate requests. obtain posts the phone number to the send-code
 * endpoint. reset posts the phone, the received code and the new password to the reset endpoint.
 * Neither request carries the app code that login and register send. reset does not check that
 * obtain ran first, so the server decides whether the code is valid. A successful reset closes the
 * screen; every error shows the server's message.
 */
package com.zq.virtualcall.activity.user;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.databinding.ActivityResetBinding;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.entity.Entity;

/** Reset a password with a code the server sends to the phone. */
public class ResetActivity extends BasicActivity<ActivityResetBinding> {
    @Override
    protected ActivityResetBinding getViewBinding() {
        return ActivityResetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        vb.exit.setOnClickListener(v -> finish());
        vb.see.setOnClickListener(v -> LoginActivity.togglePassword(vb.password));
        vb.obtain.setOnClickListener(v -> obtain());
        vb.but.but.setText("重置密码");
        vb.but.but.setOnClickListener(v -> reset());
    }

    /**
     * Only the phone field is checked before the request.
     */
    private void obtain() {
        String phone = vb.phone.getText().toString();
        if (phone.length() == 0) {
            ToastUtils.make().show("请输入手机号");
            return;
        }
        OkGo.<Entity>post("http://api.service.example//app/sso/sendCode")
                .params("phonenumber", phone)
                .execute(new HttpCallBack<Entity>(Entity.class) {
                    @Override
                    public void onDataSuccess(Entity entity) {
                        // The screen stays open after the code is sent, so the user can type the
                        // code and the new password.
                        ToastUtils.make().show("验证码已发送");
                    }

                    @Override
                    public void onError(Entity entity) {
                        ToastUtils.make().show(entity.getMsg());
                    }
                });
    }

    /**
     * Four checks run in order: phone, code, new password, agreement box. The first failure shows
     * its toast and sends nothing.
     */
    private void reset() {
        String phone = vb.phone.getText().toString();
        String code = vb.code.getText().toString();
        String password = vb.password.getText().toString();
        if (phone.length() == 0) {
            ToastUtils.make().show("请输入手机号");
            return;
        }
        if (code.length() == 0) {
            ToastUtils.make().show("请输入验证码");
            return;
        }
        if (password.length() == 0) {
            ToastUtils.make().show("请输入新密码");
            return;
        }
        if (!vb.agreement.isChecked()) {
            ToastUtils.make().show("请阅读并同意用户协议和隐私条款");
            return;
        }
        // The phone is read again from the field, so it can differ from the number the code was
        // sent to.
        OkGo.<Entity>post("http://api.service.example//app/sso/resetPassword")
                .params("phonenumber", phone)
                .params("code", code)
                .params("password", password)
                .execute(new HttpCallBack<Entity>(Entity.class) {
                    @Override
                    public void onDataSuccess(Entity entity) {
                        ToastUtils.make().show("密码重置成功");
                        // Success closes the screen, the same way a successful registration does.
                        finish();
                    }

                    @Override
                    public void onError(Entity entity) {
                        ToastUtils.make().show(entity.getMsg());
                    }
                });
    }
}
