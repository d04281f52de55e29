/*
 * Sets up services for the whole process when the app starts, in a fixed order. It stores the
 * application context, fills Information with app name, version, channel and any saved token, then
 * starts the database, analytics pre-init, crash reporting, the HTTP client, constants and the ad
 * SDK. The analytics pre-init reads the channel, so initAppInf has to run before it. The static
 * context lets code without its own Context reach the application. Each request sent through OkGo
 * gets an app_check_token header.
 */
package com.zq.virtualcall.basic;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lzy.okgo.OkGo;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.zq.virtualcall.tools.constant.Constant;
import com.zq.virtualcall.tools.other.AppSharedUtil;
import com.zq.virtualcall.tools.str.Md5Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.litepal.LitePal;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    private final String TAG = "MyApplication";
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before initAppInf, because getVersionName, getVersionCode and getAppName all
        // read this static field rather than this.
        context = getApplicationContext();
        initAppInf();
        //初始化数据库
        LitePal.initialize(this);
        /***友盟*****/
        UMConfigure.preInit(this, Information.getUmengKey(),Information.getChannel());//友盟预初始化
        //Bugly
        CrashReport.initCrashReport(getApplicationContext(), Information.getBuglyID(), false);
        // The salt is joined with today's date as yyyy-MM-dd in the device's local time zone, then
        // hashed. It is worked out for each request, so a process still running after local
        // midnight sends the new day's value.
        // 添加的是一个全局请求头，会自动带在所有请求中
        OkGo.getInstance().init(this).setOkHttpClient(new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("app_check_token", Md5Utils.hash("YOUR_SALT"+new SimpleDateFormat("yyyy-MM-dd").format(new Date()))).build())).build());
        Constant.initConstant(this);//初始化常量
        Csj.init(this);//穿山甲

    }



    private void initAppInf(){
        Information.setAppName(getAppName());
        Information.setVersionCode(getVersionCode());
        Information.setVersionName(getVersionName());
        Information.setChannel("huawei");//oppo 华为 小米
        // The contains check comes first, so the token is restored only when one was saved;
        // otherwise it stays "" and isLogin is false.
        if( AppSharedUtil.contains(this,"token")){//判断账号是否登录
            Information.setToken(AppSharedUtil.get(this,"token","").toString());
        }
    }

    public static Context getContext() {
        return context;
    }
    /**
     * 获取当前版本名称
     * @return
     */
    public String getVersionName() {
        // If the package lookup throws NameNotFoundException, the method returns this empty
        // string.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
    /**
     * 获取当前版本号
     * @return
     */
    public String getVersionCode() {
        // If the lookup fails, the method returns "0". Otherwise the int code becomes a string, so
        // 12 becomes "12".
        int code = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code+"";
    }
    private String getAppName() {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String appName = String.valueOf(packageManager.getApplicationLabel(applicationInfo));
            return appName;
        }catch (Throwable t){
            // Any failure yields null, which is then stored as Information's app name.
            return null;
        }
    }
}
