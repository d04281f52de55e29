/*
 * Static store for app, device, user and switch values, shared by the whole process. Setters are
 * filled at startup and later, and getters are read anywhere. Nothing here is saved, so every
 * value goes back to its default when the process starts again. The boolean helpers only compare
 * the stored strings. isVip, openPay and openAd are true only for exactly "1", and isLogin is true
 * for any non-empty token. With the defaults "0" and "", all four return false before any setter
 * runs. Passing null to setToken, setMemberFlag, setPaySwitch or setAdvertisingSwitch makes the
 * matching helper throw a NullPointerException.
 */
package com.zq.virtualcall.basic;

public class Information {
    private static String appCode="zq_virtual_call";
    private static String appName="";//app名称
    private static String versionCode="";
    private static String versionName="";
    private static String channel="";
    private static String deviceUniqueCode="";
    private static String customerServiceMail;//官方邮件
    /**
     * Exact match only: "1" gives true, while "0", "", " 1" and "01" all give false.
     */
    public static boolean isVip(){
        return memberFlag.equals("1");
    };
    public static boolean isLogin(){
        // Any non-empty string counts as logged in; the token is not checked against anything
        // here.
        return token.length()>0;
    };
    public static boolean openPay(){
        // Reads through the getter rather than the field directly, but the result is the same.
        return getPaySwitch().equals("1");
    };
    public static boolean openAd(){
        return getAdvertisingSwitch().equals("1");
    };

    //您的 APP 广而告之使用的广告平台简写  禁止填写多个
    private static final String advertisingAbbreviation="chuanshanjia";//广告平台简写  chuanshanjia 穿山甲   mintegral汇川    gdt广点通
    //Bugly ID
    private static final String buglyID="YOUR_BUGLY_APP_ID";
    //腾讯信鸽 ID
    private static final String WXKEY="";
    //友盟key
    private static final String UMENG_KEY="YOUR_UMENG_APP_KEY";



    private static String filePath="";//apk下载位置


    private static String userName="";

    /**
     * Filled at startup from shared preferences when a token was saved, or later through setToken;
     * setting it to "" makes isLogin false again.
     */
    private static String token="";//用户登录后保存的票据
    /**
     * Starts as "0", so isVip is false until setMemberFlag stores "1".
     */
    private static String memberFlag="0";//用户是否是vip
    private static String vipExpirationTime="";//vip过期

    private static String phonenumber="";//用户手机号码


    /**
     * "1" turns payment on; any other value, including the default "0", reads as off in openPay.
     */
    private static String paySwitch="0";//是否开启支付 1开 0关
    /**
     * Read by openAd; only "1" turns it on.
     */
    private static String advertisingSwitch="0";//广告配置是否开启 1开 0关
    /**
     * Plain holder with no helper; callers compare the string themselves.
     */
    private static String updateSwitch="0";//是否更新过 1更新

    public static void setToken(String token) {
        Information.token = token;
    }

    public static void setAppCode(String appCode) {
        Information.appCode = appCode;
    }

    public static void setAppName(String appName) {
        Information.appName = appName;
    }

    public static void setVersionName(String versionName) {
        Information.versionName = versionName;
    }

    public static void setVersionCode(String versionCode) {
        Information.versionCode = versionCode;
    }


    public static void setChannel(String channel) {
        Information.channel = channel;
    }

    public static void setDeviceUniqueCode(String deviceUniqueCode) {
        Information.deviceUniqueCode = deviceUniqueCode;
    }

    public static void setCustomerServiceMail(String customerServiceMail) {
        Information.customerServiceMail = customerServiceMail;
    }

    public static void setUserName(String userName) {
        Information.userName = userName;
    }

    public static void setMemberFlag(String memberFlag) {
        Information.memberFlag = memberFlag;
    }

    public static void setVipExpirationTime(String vipExpirationTime) {
        Information.vipExpirationTime = vipExpirationTime;
    }

    public static void setPhonenumber(String phonenumber) {
        Information.phonenumber = phonenumber;
    }

    public static void setPaySwitch(String paySwitch) {
        Information.paySwitch = paySwitch;
    }

    public static void setAdvertisingSwitch(String advertisingSwitch) {
        Information.advertisingSwitch = advertisingSwitch;
    }

    public static void setUpdateSwitch(String updateSwitch) {
        Information.updateSwitch = updateSwitch;
    }

    public static void setFilePath(String filePath){Information.filePath = filePath;}

    public static String getToken() {
        return token;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static String getVersionCode() {
        return versionCode;
    }

    public static String getAppCode() {
        return appCode;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getDeviceUniqueCode() {
        return deviceUniqueCode;
    }

    public static String getCustomerServiceMail() {
        return customerServiceMail;
    }

    public static String getUserName() {
        return userName;
    }

    public static String getMemberFlag() {
        return memberFlag;
    }

    public static String getVipExpirationTime() {
        return vipExpirationTime;
    }

    public static String getPhonenumber() {
        return phonenumber;
    }

    public static String getPaySwitch() {
        return paySwitch;
    }

    public static String getAdvertisingSwitch() {
        return advertisingSwitch;
    }

    public static String getUpdateSwitch() {
        return updateSwitch;
    }

    public static String getFilePath(){ return filePath; }

    public static String getAdvertisingAbbreviation() {
        return advertisingAbbreviation;
    }

    public static String getBuglyID() {
        return buglyID;
    }

    public static String getUmengKey() {
        return UMENG_KEY;
    }

    public static String getWXKEY() {
        return WXKEY;
    }
}
