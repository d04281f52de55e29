/*
 * Reads the app's settings from the server at launch, stores them in Information, then either
 * starts the splash ad or moves on to MainActivity. The request is sent from initView, which
 * BasicActivity calls only after the binding is inflated and set as the content view, so the
 * callback can use vb. A successful reply copies the pay, advertising, update and
 * customer-service-mail settings into Information before deciding on the ad. An error reply skips
 * all settings and goes to MainActivity.
 */
package com.zq.virtualcall.activity;

import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Csj;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.databinding.ActivitySplashBinding;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.entity.AppConfigEntity;
import com.zq.virtualcall.tools.net.entity.Entity;

/**
 * The launcher: reads the app's config from the server, then shows the splash ad when ads are on,
 * else (or when the server can't be reached) goes straight to MainActivity.
 */
public class SplashActivity extends BasicActivity<ActivitySplashBinding> {
    @Override
    protected ActivitySplashBinding getViewBinding() {
        return ActivitySplashBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        OkGo.<AppConfigEntity>post("https://api.virtualcall.example//app/resources/getAppConfig")
                .params("appCode", Information.getAppCode())
                .params("channelAbbreviation", Information.getChannel())
                .execute(new HttpCallBack<AppConfigEntity>(AppConfigEntity.class) {
                    @Override
                    public void onDataSuccess(AppConfigEntity entity) {
                        // Every setting is copied before the branch below, and the branch reads
                        // Information rather than the entity, so the ad decision depends on what
                        // is stored.
                        AppConfigEntity.Data config = entity.getData();
                        Information.setPaySwitch(config.getPaySwitch());
                        Information.setAdvertisingSwitch(config.getAdvertisingSwitch());
                        Information.setUpdateSwitch(config.getUpdateSwitch());
                        Information.setCustomerServiceMail(config.getCustomerServiceMail());
                        if (Information.openAd()) {
                            // The ad gets the half-size layout and the container from this
                            // screen's binding; unlike the other branches, this one neither starts
                            // MainActivity nor finishes the activity here.
                            new Csj().open(activity, vb.splashHalfSizeLayout, vb.splashContainer);
                        } else {
                            toMain();
                        }
                    }

                    @Override
                    public void onError(Entity entity) {
                        toMain();
                    }
                });
    }

    /**
     * Calling finish right after startActivity takes the splash off the back stack, so pressing
     * back in MainActivity does not return here.
     */
    private void toMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
