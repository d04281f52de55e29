/*
 * Collects a phone number and a password entered twice, checks them locally, and posts the phone,
 * password and app code to the register endpoint. Success only shows a toast and closes the
 * screen. Nothing is stored, so the user still has to log in. The eye icons reuse
 * LoginActivity.togglePassword, one for each password field.
 */
package com.zq.virtualcall.activity.user;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.databinding.ActivityRegisteredBinding;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.entity.Entity;

/** Register a new account with a phone and the same password twice. */
public class RegisteredActivity extends BasicActivity<ActivityRegisteredBinding> {
    @Override
    protected ActivityRegisteredBinding getViewBinding() {
        return ActivityRegisteredBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        vb.exit.setOnClickListener(v -> finish());
        vb.see.setOnClickListener(v -> LoginActivity.togglePassword(vb.password));
        vb.see2.setOnClickListener(v -> LoginActivity.togglePassword(vb.password2));
        vb.reset.setOnClickListener(v -> toActivity(ResetActivity.class));
        vb.but.but.setText("注册");
        vb.but.but.setOnClickListener(v -> register());
    }

    /**
     * The checks run in order and stop at the first failure. The confirmation field is not checked
     * for emptiness on its own. It must equal the password, which has already been checked as not
     * empty, so it cannot be empty either. For example, "abc" and "abc" pass, while "abc" and "ab"
     * stop with the mismatch toast.
     */
    private void register() {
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
        if (!password.equals(vb.password2.getText().toString())) {
            ToastUtils.make().show("两次输入的密码不一致");
            return;
        }
        if (!vb.agreement.isChecked()) {
            ToastUtils.make().show("请阅读并同意用户协议和隐私条款");
            return;
        }
        // Only the first password is sent; the confirmation field is used only for the comparison
        // above.
        OkGo.<Entity>post("http://api.service.example//app/sso/register")
                .params("phonenumber", phone)
                .params("password", password)
                .params("appCode", Information.getAppCode())
                .execute(new HttpCallBack<Entity>(Entity.class) {
                    @Override
                    public void onDataSuccess(Entity entity) {
                        ToastUtils.make().show("注册成功");
                        finish();
                    }

                    @Override
                    public void onError(Entity entity) {
                        // A failed registration leaves the form filled in, so the user can change
                        // it and try again.
                        ToastUtils.make().show(entity.getMsg());
                    }
                });
    }
}
