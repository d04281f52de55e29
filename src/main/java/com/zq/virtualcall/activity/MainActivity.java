/*
 * Lets the user set up a simulated incoming call and launch it after a delay. setRecy builds a
 * five-row settings list, and tapping a row opens a picker activity for a result. onActivityResult
 * stores the returned values in fields and writes a row summary through upData. The start button
 * applies login and VIP gating, then start() checks the rows, picks a call-screen activity from
 * the wallpaper choice, copies the fields into extras and launches it on a Timer; the open flag
 * blocks a second start until that launch runs. initView also asks the server for a newer version
 * and may show an update dialog.
 */
package com.zq.virtualcall.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.zq.virtualcall.R;
import com.zq.virtualcall.activity.user.LoginActivity;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.basic.MyApplication;
import com.zq.virtualcall.databinding.ActivityMainBinding;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.bean.RecyBean;
import com.zq.virtualcall.tools.net.entity.AppUpDataEntity;
import com.zq.virtualcall.tools.net.entity.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import listener.UpdateDownloadListener;

import model.UiConfig;
import model.UpdateConfig;

import update.UpdateAppUtils;

public class MainActivity extends BasicActivity<ActivityMainBinding> {


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell which
     * picker returned.
     */
    private final int CallTime = 1;
    private final int CallUser = 2;
    private final int CallWallpaper = 3;
    private final int CallBell = 4;
    private final int CallVoice = 5;
    /**
     * Delay in seconds before the call screen opens, set by the time picker; 0 launches at once
     * with no countdown toast.
     */
    private int time = 0;
    private BaseQuickAdapter<RecyBean, BaseViewHolder> adapter;
    private String name = "123";
    private String number = "";
    private String operator = "";
    /**
     * Brand label from the wallpaper picker; start() switches on it to choose the call-screen
     * class.
     */
    private String wall = "";
    /**
     * Built in onActivityResult by joining the picker's filePath and file strings.
     */
    private String path = "";
    private boolean vibration = false;
    private boolean bell = false;
    private int bellres = 0;
    private Timer timer;

    /**
     * Set to false when start() schedules a launch and back to true when the timer task runs;
     * while false, taps on the start button do nothing.
     */
    private boolean open = true;

    @Override
    protected ActivityMainBinding getViewBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        setRecy();
        setClick();
        getAppVersionInfo();
    }

    /**
     * Posts the app code and channel, and on success compares the server's version code with the
     * local one: for example server 12 against local "11" opens the update dialog. Missing data, a
     * server code of 0 or an error response leaves things unchanged.
     */
    private void getAppVersionInfo() {
        OkGo.<AppUpDataEntity>post("https://api.virtualcall.example//app/resources/getAppVersionInfo")
                .params("appCode", Information.getAppCode())
                .params("channelAbbreviation", Information.getChannel())
                .execute(new HttpCallBack<AppUpDataEntity>(AppUpDataEntity.class) {
                    @Override
                    public void onDataSuccess(AppUpDataEntity entityResult) {
                        AppUpDataEntity.Data upData = entityResult.getData();
                        if (upData == null) return;
                        if (upData.getAppVersionCode() == 0) return;
                        // The local version code is parsed as an int, so it must be a numeric
                        // string or parseInt throws NumberFormatException.
                        if (upData.getAppVersionCode() > Integer.parseInt(Information.getVersionCode())) {
                            update(upData.getAppDownloadUrl(), upData.getAppVersionName(), upData.getAppDescription());
                        }
                    }

                    @Override
                    public void onError(Entity responseEntity) {

                    }

                });
    }


    /**
     * Shows the update dialog with the version name above the description, checking Wi-Fi and the
     * download's MD5; the listeners take no action.
     */
    public void update(String url, String versionName, String description) {
        String content = "版本号: " + versionName + "\n" + description;
        UpdateConfig updateConfig = new UpdateConfig();
        updateConfig.setCheckWifi(true);
        updateConfig.setNeedCheckMd5(true);
        // The update is forced only when the switch value is exactly "1"; getUpdateSwitch must not
        // return null here, since equals is called on it.
        updateConfig.setForce(Information.getUpdateSwitch().equals("1"));

        UiConfig uiConfig = new UiConfig();
        uiConfig.setUiType("PLENTIFUL");

        UpdateAppUtils
                .getInstance()
                .apkUrl(url)
                .updateTitle("检测到新版本")
                .updateContent(content)
                .uiConfig(uiConfig)
                .updateConfig(updateConfig)
                .setMd5CheckResultListener(result -> {
                })
                .setUpdateDownloadListener(new UpdateDownloadListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onDownload(int progress) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .update();
    }

    private void setClick() {
        vb.setting.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, SettingActivity.class)));
        // With payment turned on, a user who is not logged in goes to login and a logged-in
        // non-VIP user goes to the VIP page; neither path schedules a call.
        vb.start.setOnClickListener(v -> {
            if(Information.openPay()) {
                if(!Information.isLogin()) {
                    toActivity(LoginActivity.class);
                    return;
                }
                if(!Information.isVip()) {
                    toActivity(VipActivity.class);
                    return;
                }
            }
            if (open)
                start();
        });
    }

    private void start() {
        for (RecyBean datum : adapter.getData()) {
            // Every row except the voice row must have text; the first empty one stops the launch
            // with a toast naming that row, so voice is the only optional setting.
            if (datum.getStr2().length() == 0 && !datum.getStr1().equals("来电语音")) {
                ToastUtils.make().show("请选择" + datum.getStr1());
                return;
            }
        }
        Intent intent;
        // Maps the five brand labels to their call screens; any other value gets a bare Intent
        // with no target class.
        switch (wall) {

            case "华为":
                intent = new Intent(activity, VirtualHuaweiActivity.class);
                break;
            case "小米":
                intent = new Intent(activity, VirtualMiActivity.class);
                break;
            case "三星":
                intent = new Intent(activity, VirtualSxActivity.class);
                break;
            case "VIVO":
                intent = new Intent(activity, VirtualVivoActivity.class);
                break;
            case "OPPO":
                intent = new Intent(activity, VirtualOppoActivity.class);
                break;
            default:
                intent = new Intent();
                break;
        }

        // A new Timer is made on each start; clearing open here makes repeated taps during the
        // countdown do nothing.
        timer = new Timer();
        open = false;
        if (time > 0) {
            ToastUtils.make().show("开始倒计时");
        }

        // The extras take the field values as they are now, so later picker changes do not alter a
        // launch that is already scheduled.
        intent.putExtra("name", name);
        intent.putExtra("number", number);
        intent.putExtra("operator", operator);
        intent.putExtra("path", path);
        intent.putExtra("vibration", vibration);
        intent.putExtra("bell", bell);
        intent.putExtra("bellres", bellres);

        // Launch the fake call screen after the chosen delay
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, not the main thread, and open is reset
                // there.
                startActivity(intent);
                open = true;
            }
        }, time * 1000);
    }

    /**
     * The row titles act as keys: the click switch, start()'s check and upData all match on them,
     * so renaming a title means changing those places too.
     */
    private void setRecy() {
        List<RecyBean> list = new ArrayList<>();
        list.add(new RecyBean("来电时间", ""));
        list.add(new RecyBean("来电用户", ""));
        list.add(new RecyBean("来电壁纸", ""));
        list.add(new RecyBean("来电铃声", ""));
        list.add(new RecyBean("来电语音", ""));

        adapter = new BaseQuickAdapter<RecyBean, BaseViewHolder>(R.layout.recy_main, list) {
            @Override
            protected void convert(BaseViewHolder helper, RecyBean item) {
                helper.setText(R.id.title, item.getStr1())
                        .setText(R.id.text, item.getStr2().length() == 0 ? "选择" : item.getStr2());
                // Hides the divider view on the last row only, position 4 of the five.
                if (helper.getLayoutPosition() == list.size() - 1) {
                    helper.getView(R.id.view).setVisibility(View.GONE);
                }

                // Each row opens its own picker, and the request code decides which branch of
                // onActivityResult handles the reply.
                helper.itemView.setOnClickListener(v -> {
                    switch (item.getStr1()) {
                        case "来电时间":
                            startActivityForResult(new Intent(activity, CallTimeActivity.class), CallTime);
                            break;
                        case "来电用户":
                            startActivityForResult(new Intent(activity, CallUserActivity.class), CallUser);
                            break;
                        case "来电壁纸":
                            startActivityForResult(new Intent(activity, CallWallpaperActivity.class), CallWallpaper);
                            break;
                        case "来电铃声":
                            startActivityForResult(new Intent(activity, CallBellActivity.class), CallBell);
                            break;
                        case "来电语音":
                            startActivityForResult(new Intent(activity, CallVoiceActivity.class), CallVoice);
                            break;
                    }
                });
            }
        };

        vb.recy.setAdapter(adapter);
        vb.recy.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        vb.recy.setNestedScrollingEnabled(false);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the fields and the row text unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case CallTime:
                upData("来电时间", data.getStringExtra("timeText"));
                // The row shows the picker's display text, while the numeric delay read here is
                // what start() uses.
                time = data.getIntExtra("time", 0);
                break;
            case CallUser:
                name = data.getStringExtra("name");
                number = data.getStringExtra("number");
                operator = data.getStringExtra("operator");
                upData("来电用户", name);
                break;
            case CallWallpaper:
                wall = data.getStringExtra("wall");
                upData("来电壁纸", wall);
                break;
            case CallBell:
                vibration = data.getBooleanExtra("vibration", false);
                bell = data.getBooleanExtra("bell", false);
                bellres = data.getIntExtra("bellres", 0);
                // The row shows "铃声" followed by the picker's bellstr text, while the flags and
                // resource id go to the call screen.
                upData("来电铃声", "铃声" + data.getStringExtra("bellstr"));
                break;
            case CallVoice:
                path = data.getStringExtra("filePath") + data.getStringExtra("file");
                // Only the file name is shown in the row; the full joined path is what start()
                // passes on.
                upData("来电语音", data.getStringExtra("file"));
                break;
        }
    }

    /**
     * Sets the text of every row whose title matches, so duplicate titles would all change, then
     * redraws the whole list instead of a single item.
     */
    private void upData(String title, String text) {
        for (RecyBean datum : adapter.getData()) {
            if (datum.getStr1().equals(title)) {
                datum.setStr2(text);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
