/*
 * Shows one of several panels chosen by the "title" extra of the launching intent: a feedback
 * form, a customer-service QR code, a settings panel with logout and account deletion, or a
 * WebView holding the user agreement or privacy terms. initView reads the title, sets the toolbar
 * and calls exactly one init method, which makes its own panel visible and wires its buttons.
 * Every request is an OkGo POST with an inline callback that parses a 200 response with Gson and
 * returns null otherwise, so each onSuccess treats a null body as a silent no-op. Logout and
 * account deletion both clear the stored "token" preference and the in-memory token on success.
 */
package com.zq.virtualcall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivityOtherBinding;
import com.zq.virtualcall.tools.file.SavePicture;
import com.zq.virtualcall.tools.net.entity.CustomerServiceEntity;
import com.zq.virtualcall.tools.net.entity.Entity;
import com.zq.virtualcall.tools.other.AppSharedUtil;
import com.zq.virtualcall.tools.other.ToastUtil;

public class OtherActivity extends BasicActivity<ActivityOtherBinding> {
    private String TAG = "OtherActivity";
    /**
     * Toolbar title and the switch key used by initView and inittk; initView replaces this default
     * with the intent's "title" extra whenever an intent is present.
     */
    private String titleText = "标题";
    /**
     * Built once when the activity is constructed, from the app code and channel at that moment;
     * inittk loads it for the "用户协议" title.
     */
    private String yhxy = "http://api.service.example/app/protocol/user?appCode=" + Information.getAppCode() + "&channelAbbreviation=" + Information.getChannel();
    /**
     * Privacy-terms page, built the same way as yhxy and loaded by inittk for the "隐私条款" title.
     */
    private String ystk = "http://api.service.example/app/protocol/privacy?appCode=" + Information.getAppCode() + "&channelAbbreviation=" + Information.getChannel();


    @Override
    protected ActivityOtherBinding getViewBinding() {
        return ActivityOtherBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra must carry one of the five titles in the switch below; any other value
            // leaves only the toolbar set up.
            titleText = intent.getExtras().getString("title");
        }
        setTitleOrLeftFinish(titleText, true, "",()->{});
        switch (titleText) {
            case "帮助反馈":
                initbz();
                break;
            case "联系客服":
                initkf();
                break;
            case "系统设置":
                initsz();
                break;
            case "用户协议":
            case "隐私条款":
                // Both agreement titles share inittk, which checks titleText again to choose
                // between yhxy and ystk.
                vb.web.setVisibility(View.VISIBLE);
                inittk();
                break;
        }
    }

    private void initbz() {
        vb.bzLayout.setVisibility(View.VISIBLE);
        vb.bzBut.setOnClickListener( view -> {
            String neirong = vb.bzEdit.getText().toString();
            String email = vb.bzEmail.getText().toString();
            // The form is sent when either field is non-empty, e.g. an email with an empty
            // description is still posted; only when both are empty is the "请填写完整" toast shown.
            if (neirong.length() != 0 || email.length() != 0){
                OkGo.<Entity>post("http://api.service.example//app/feedback/add")
                        .params("appCode",Information.getAppCode())
                        .params("contactEmail",email)
                        .params("problemDescription",neirong)
                        .execute(new AbsCallback<Entity>() {
                            @Override
                            public Entity convertResponse(okhttp3.Response response) throws Throwable {
                                // Parsing happens on OkGo's worker side; a non-200 or bodyless
                                // reply becomes null and onSuccess returns early, leaving the form
                                // open with no message.
                                if (response.code() == 200 && response.body() != null){
                                    return new Gson().fromJson(response.body().string(), Entity.class);
                                }
                                return null;
                            }

                            @Override
                            public void onSuccess(Response<Entity> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                ToastUtil.showToast( OtherActivity.this, "感谢您的反馈,我们会在第一时间回复您。");
                                // The screen closes only after a parsed reply, so the user sees
                                // the thanks toast and returns to the previous screen.
                                finish();
                            }
                        });

            }else {
            Toast.makeText(this,"请填写完整",Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void initkf (){
        vb.kfLayout.setVisibility(View.VISIBLE);
        // Customer-service data is fetched as soon as the panel is shown; in this class kfBut gets
        // its click listener only inside onSuccess, so until a reply arrives the button has no
        // action here.
        OkGo.<CustomerServiceEntity>post("https://api.service.example//app/resources/getSysCustomerService")
                .params("appCode",Information.getAppCode())
                .params("phonenumber", Information.getPhonenumber())
                .params("app_sso_token",Information.getToken())
                .execute(new AbsCallback<CustomerServiceEntity>() {
                    @Override
                    public CustomerServiceEntity convertResponse(okhttp3.Response response) throws Throwable {
                        if (response.code() == 200 && response.body() != null){
                            return new Gson().fromJson(response.body().string(), CustomerServiceEntity.class);
                        }
                        return null;
                    }
                    @Override
                    public void onSuccess(Response<CustomerServiceEntity> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // The same wxQr URL is both loaded into kfImg and passed to
                        // SavePicture.runWx when the button is pressed.
                        String wxQr = response.body().getData().getWxQr();

                        vb.kfBut.setOnClickListener(view -> new SavePicture(activity).runWx(wxQr));
                        // Glide is given the application context, so the load is tied to the
                        // application's lifecycle rather than this activity's.
                        Glide.with( MyApplication.getContext() ).load( wxQr )
                                .into(vb.kfImg);
                    }
                });

    }

    private void initsz(){
        // With no stored "token" the logout and account-deletion rows are hidden; their click
        // handlers below still check the token again before acting.
        if (!AppSharedUtil.contains( MyApplication.getContext(),"token")){
            vb.logout.setVisibility(View.GONE);
            vb.cancellation.setVisibility(View.GONE);
        }
        vb.set.setVisibility(View.VISIBLE);
        vb.version.setText( Information.getVersionName());

        vb.logout.setOnClickListener(view -> {
            if (!AppSharedUtil.contains( MyApplication.getContext(),"token")) ToastUtil.showToast(this, "您尚未登录 !");
            else {
                // getButton is called after show() because AlertDialog creates its buttons only
                // once the dialog is shown; before that the lookup returns null.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("确定退出登录?")
                        .setPositiveButton("确定", (dialogInterface, which) -> logout())
                        .setNegativeButton("取消", (dialogInterface, which) -> {
                        })
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#419DE4"));
            }
        });

        vb.cancellation.setOnClickListener(view -> {
            if (!AppSharedUtil.contains( MyApplication.getContext(),"token")) ToastUtil.showToast(this, "您尚未登录 !");
            else {
                // Account deletion needs two confirmations: this dialog's positive button opens a
                // second warning dialog, and only that dialog's positive button calls
                // cancellation().
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("是否注销账号")
                        .setPositiveButton("确定", (dialogInterface, which) -> {
                            AlertDialog dialog1 = new AlertDialog.Builder(this)
                                    .setMessage("一旦注销无法还原,是否确定继续注销?")
                                    .setPositiveButton("确定", (dialogInterface1, which1) -> cancellation())
                                    .setNegativeButton("取消", (dialogInterface1, which1) -> {
                                    })
                                    .create();
                            dialog1.show();
                            dialog1.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                            dialog1.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#419DE4"));
                        })
                        .setNegativeButton("取消", (dialogInterface, which) -> {
                        })
                        .create();
                dialog.show();
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED);
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#419DE4"));
            }
        });
    }

    private void inittk (){
        // All settings and both clients are applied before loadUrl at the end, so the first page
        // already loads with them.
        WebSettings webSettings = vb.web.getSettings();
        webSettings.setDomStorageEnabled(true);// 开启DOM
        webSettings.setJavaScriptEnabled(true);// JS
        webSettings.setBlockNetworkImage(false);// 允许加载网络图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setAppCacheEnabled(true);//设置缓存
        webSettings.setDomStorageEnabled(true); // DOM Storage
        webSettings.supportMultipleWindows();  //仅查询多窗口支持，返回值未使用
        webSettings.setAllowContentAccess(true); // 可访问内容
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);//使用宽视口
        webSettings.setLoadWithOverviewMode(true);//缩放
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        vb.web.setWebChromeClient(new WebChromeClient() );
        vb.web.setWebViewClient(new WebViewClient () {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); //当打开新链接时，使用当前的 WebView，不会使用系统其他浏览器
                // Returning true after loadUrl tells the WebView the navigation is handled, so it
                // does not also process the original request.
                return true;
            }
        });
        // initView calls inittk only for these two titles, so exactly one branch runs.
        if (titleText.equals("用户协议")){
            vb.web.loadUrl(yhxy);
            Log.i(TAG, "inittk: " + yhxy);
        } else if (titleText.equals("隐私条款")){
            vb.web.loadUrl(ystk);
            Log.i(TAG, "inittk: " + ystk);
        }
    }

    private void logout (){
        // Sends only the token; on success it clears the persisted and in-memory token and closes
        // the screen.
        OkGo.<Entity>post("https://api.service.example//app/sso/logout")
                .params("app_sso_token",Information.getToken())
                .execute(new AbsCallback<Entity>() {
                    @Override
                    public Entity convertResponse(okhttp3.Response response) throws Throwable {
                        if (response.code() == 200 && response.body() != null){
                            return new Gson().fromJson(response.body().string(), Entity.class);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Response<Entity> response) {
                        if (response.body() == null) {
                            return;
                        }
                        ToastUtil.showToast(OtherActivity.this, "退出登录成功");
                        // initsz and the click handlers test the presence of this preference to
                        // decide whether the user is logged in, so it must be removed here.
                        AppSharedUtil.remove( MyApplication.getContext(),"token");
                        Information.setToken("");
                        finish();
                    }
                });
    }

    /**
     * Sends app code, phone number and token; on success the token is cleared the same way as in
     * logout, but the activity stays open.
     */
    public void cancellation (){
        OkGo.<Entity>post("https://api.service.example//app/member/destroy")
                .params("appCode",Information.getAppCode())
                .params("phonenumber", Information.getPhonenumber())
                .params("app_sso_token",Information.getToken())
                .execute(new AbsCallback<Entity>() {
                    @Override
                    public Entity convertResponse(okhttp3.Response response) throws Throwable {
                        if (response.code() == 200 && response.body() != null){
                            return new Gson().fromJson(response.body().string(), Entity.class);
                        }
                        return null;
                    }

                    @Override
                    public void onSuccess(Response<Entity> response) {
                        if (response.body() == null) {
                            return;
                        }
                        ToastUtil.showToast(OtherActivity.this, "注销账号成功");
                        AppSharedUtil.remove( MyApplication.getContext(),"token");
                        Information.setToken("");

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent records the time this screen is in the
        // foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
