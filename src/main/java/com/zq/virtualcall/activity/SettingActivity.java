/*
 * Settings screen with a header that shows the user's name or a "个人中心" placeholder, and a list
 * built from MeList. Tapping the header opens LoginActivity, or offers logout when a "token"
 * preference is stored. List clicks are routed by the row's label: "清除缓存" clears the cache, "联系客服"
 * copies the service mail for non-VIP users, "会员中心" opens VipActivity or login, and any other
 * label opens OtherActivity with the label as its "title" extra, which OtherActivity uses to
 * choose its panel.
 */
package com.zq.virtualcall.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.module.UpFetchModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.zq.virtualcall.R;
import com.zq.virtualcall.activity.user.LoginActivity;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivitySettingBinding;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.entity.Entity;
import com.zq.virtualcall.tools.other.AppSharedUtil;
import com.zq.virtualcall.tools.other.DataCleanManager;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BasicActivity<ActivitySettingBinding> {
    @Override
    protected ActivitySettingBinding getViewBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setTitleOrLeftFinish("设置", true, "", () -> {

        });
        vb.head.setOnClickListener(view -> toLogin());
        AdjustmentUI();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from login or a logout refreshes the header text.
        if (!Information.isLogin()) {
            vb.name.setText("个人中心");
        } else {
            String name = Information.getUserName();
            vb.name.setText(name);
        }
    }

    private void toLogin() {
        // Login state here is the presence of the "token" preference, while onResume uses
        // Information.isLogin().
        if (!AppSharedUtil.contains(activity, "token"))
            startActivity(new Intent(MyApplication.getContext(), LoginActivity.class));
        else {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage("确定退出登录?")
                    .setPositiveButton("确定", (dialogInterface, which) -> logout())
                    .setNegativeButton("取消", (dialogInterface, which) -> {

                    })
                    .create();
            dialog.show();
            // Buttons are recoloured after show() because they exist only once the dialog is
            // shown.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#419DE4"));

        }
    }

    private void logout() {
        // Unlike OtherActivity's logout this stays on screen, resetting the header and setting the
        // member flag to "0"; a failed reply shows the server's message through onError.
        OkGo.<Entity>post("https://api.service.example//app/sso/logout")
                .params("app_sso_token", Information.getToken())
                .execute(new HttpCallBack<Entity>(Entity.class) {
                    @Override
                    public void onDataSuccess(Entity data) {
                        ToastUtils.make().show("退出登录成功");
                        Information.setToken("");
                        AppSharedUtil.remove(activity, "token");
                        vb.name.setText("个人中心");
                        Information.setMemberFlag("0");
                    }

                    @Override
                    public void onError(Entity data) {
                        ToastUtils.make().show(data.getMsg());
                    }
                });

    }

    protected void AdjustmentUI() {
        final List<ImgText> mlist = new ArrayList<>();
        // When Information.openPay() is false the "会员中心" entry is dropped, e.g. six MeList values
        // give six rows with payment open and five without.
        for (MeList item : MeList.getList()) {
            if (Information.openPay()) {
                ImgText imgText = new ImgText(item.str, item.res);
                mlist.add(imgText);
            } else {
                if (!item.str.equals("会员中心")) {
                    ImgText imgText = new ImgText(item.str, item.res);
                    mlist.add(imgText);
                }
            }
        }
        final Adapter adapter = new Adapter(R.layout.recy_me_list, mlist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApplication.getContext());
        vb.recy.setLayoutManager(layoutManager);
        vb.recy.setItemAnimator(new DefaultItemAnimator());
        vb.recy.setNestedScrollingEnabled(false);
        vb.recy.setAdapter(adapter);
        // Rows are matched by label text, so renaming a MeList string changes both this routing
        // and the panel OtherActivity picks.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            if (mlist.get(position).text.equals("清除缓存")) {
                // The toast and refresh happen only when clearAllCache reports success;
                // notifyDataSetChanged re-runs convert so the size text is recomputed.
                if (DataCleanManager.clearAllCache(MyApplication.getContext())) {
                    try {
                        Toast.makeText(MyApplication.getContext(), "清除成功", Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.fillInStackTrace();
                    }
                }
            } else if (mlist.get(position).text.equals("联系客服") && !Information.isVip()) {
                ClipboardUtils.copyText(Information.getCustomerServiceMail());
                ToastUtils.make().show("成功复制至剪贴板");
            } else if (mlist.get(position).text.equals("会员中心")) {
                if (Information.isLogin()) {
                    toActivity(VipActivity.class);
                } else {
                    toActivity(LoginActivity.class);
                }
            } else
                startActivity(new Intent(MyApplication.getContext(), OtherActivity.class)
                        .putExtra("title", mlist.get(position).getText()));
        });
        vb.recy.setFocusable(false);
    }

    /**
     * Declaration order sets the order of rows; getList returns all six in that order.
     */
    public enum MeList {
        HYZX(R.drawable.icon_me_vip, "会员中心"),
        YSTK(R.drawable.icon_me_ystk, "隐私条款"),
        YHXY(R.drawable.icon_me_yhxy, "用户协议"),
        BZFK(R.drawable.icon_me_bzfk, "帮助反馈"),
        LXKF(R.drawable.icon_me_lxkf, "联系客服"),
        WDSZ(R.drawable.icon_me_xtsz, "系统设置");

        public int res;
        public String str;

        MeList(int res, String str) {
            this.res = res;
            this.str = str;
        }

        public static MeList[] getList() {
            return new MeList[]{HYZX, YSTK, YHXY, BZFK, LXKF, WDSZ};
        }
    }

    private class Adapter extends BaseQuickAdapter<ImgText, BaseViewHolder> implements UpFetchModule, LoadMoreModule {
        /**
         * Row count captured at construction; convert hides the divider on position length - 1,
         * e.g. with five rows the row at position 4 has no line.
         */
        int length = 0;

        public Adapter(int layoutResId, List<ImgText> data) {
            super(layoutResId, data);
            this.length = data.size();
        }

        @Override
        protected void convert(BaseViewHolder helper, ImgText item) {
            helper.setText(R.id.title, item.getText());
            helper.setImageResource(R.id.icon, item.getImg());
            if (item.getText().equals("清除缓存")) {
                try {
                    // getTotalCacheSize may throw, in which case the row keeps its layout's text.
                    helper.setText(R.id.text, DataCleanManager.getTotalCacheSize(MyApplication.getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Non-VIP users see the service mail as the row's secondary text, matching the copy
            // action in the click handler.
            if (item.getText().equals("联系客服") && !Information.isVip()) {
                helper.setText(R.id.text, Information.getCustomerServiceMail());
            }
            if (helper.getLayoutPosition() == length - 1) {
                helper.getView(R.id.line).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Pairs a row label with its drawable resource id for the adapter.
     */
    private class ImgText {
        private String text;
        private int img;

        ImgText(String text, int img) {
            this.text = text;
            this.img = img;
        }

        public String getText() {
            return text;
        }

        public int getImg() {
            return img;
        }
    }
}
