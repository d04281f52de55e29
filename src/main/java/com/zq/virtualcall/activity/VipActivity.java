/*
 * Builds the membership purchase screen. initView creates the two plan-card backgrounds, wires the
 * click handlers and requests the privilege list. It requests the plan list only when a "token"
 * entry is stored. Privileges show in a four-column grid that the vipOpen button switches between
 * the first four items and the full list. Plans show in a horizontal list where each RecyBean's
 * bl1 flag marks the chosen plan, and binding that item writes planId and the price text. The pay
 * button sends planId to the endpoint for the current payMode and hands the reply to PayUtil,
 * while onResume refreshes the user header.
 */
package com.zq.virtualcall.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.noober.background.drawable.DrawableCreator;
import com.zq.virtualcall.R;
import com.zq.virtualcall.basic.BasicActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.databinding.ActivityVipBinding;
import com.zq.virtualcall.databinding.RecyVipPermissionsBinding;
import com.zq.virtualcall.tools.callback.Cilck;
import com.zq.virtualcall.tools.net.HttpCallBack;
import com.zq.virtualcall.tools.net.bean.RecyBean;
import com.zq.virtualcall.tools.net.entity.Entity;
import com.zq.virtualcall.tools.net.entity.MemberJurisdictionEntity;
import com.zq.virtualcall.tools.net.entity.MemberPlanEntity;
import com.zq.virtualcall.tools.net.entity.PayEntity;
import com.zq.virtualcall.tools.net.entity.UserEntity;
import com.zq.virtualcall.tools.other.AppSharedUtil;
import com.zq.virtualcall.tools.other.DensityUtil;
import com.zq.virtualcall.tools.pay.PayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员界面
 */
public class VipActivity extends BasicActivity<ActivityVipBinding> {
    /**
     * Backgrounds for plan cards, picked in the plan adapter's convert by each item's bl1 flag;
     * both are built in initView before loadPlan creates that adapter.
     */
    private Drawable selDrawable;
    private Drawable unDrawable;
    private BaseQuickAdapter<MemberJurisdictionEntity.Data, BaseViewHolder> adapter;
    /**
     * Collapsed privilege list, at most the first four entries once loaded; privilege2 holds the
     * full list. Both start empty so the toggle has a list before the response arrives.
     */
    private List<MemberJurisdictionEntity.Data> privilege1;
    private List<MemberJurisdictionEntity.Data> privilege2;
    private BaseQuickAdapter<RecyBean, BaseViewHolder> jurisdictionAdapter;
    private boolean open = false;//会员特权更多按钮状态
    /**
     * Static, so the chosen plan lives beyond this activity instance; the pay button treats 0 as
     * no plan chosen.
     */
    private static int planId;
    /**
     * Either "aliPay" or "wxPay"; requestPay reads it once to pick the endpoint and again when the
     * response arrives, not at request time only.
     */
    private static String payMode = "";
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected ActivityVipBinding getViewBinding() {
        return ActivityVipBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        // Selected card: same corner radius and border as unDrawable but with a solid fill, so the
        // fill is the only visual difference.
        selDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(8))
                .setSolidColor(Color.parseColor("#FFF4DD"))
                .setStrokeWidth(3)
                .setStrokeColor(Color.parseColor("#765825"))
                .build();

        unDrawable = new DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(8))
                .setStrokeWidth(3)
                .setStrokeColor(Color.parseColor("#765825"))
                .build();
        privilege1 = new ArrayList<>();
        privilege2 = new ArrayList<>();
        setClick();
        // loadPrivilege assigns adapter, which the vipOpen handler set just above dereferences;
        // both run inside initView, so adapter is set before any click can be dispatched.
        loadPrivilege();
        // Without a stored token the plan list is never requested or given an adapter, and planId
        // is not set here.
        if (AppSharedUtil.contains(this, "token")) {
            loadPlan();
        } else {
            Toast.makeText(this, "请检查登录状态!", Toast.LENGTH_SHORT).show();
        }
        // Default payment choice, with backgrounds matching what the zfb click handler sets.
        payMode = "aliPay";
        vb.zfb.setBackgroundResource(R.drawable.vip_layout_sel);
        vb.wx.setBackgroundResource(R.drawable.vip_layout);
    }

    private void setClick() {
        // zfb and wx act as a radio pair: each click swaps both backgrounds and sets payMode.
        vb.zfb.setOnClickListener(view -> {
            vb.zfb.setBackgroundResource(R.drawable.vip_layout_sel);
            vb.wx.setBackgroundResource(R.drawable.vip_layout);
            payMode = "aliPay";
        });
        vb.wx.setOnClickListener(view -> {
            vb.zfb.setBackgroundResource(R.drawable.vip_layout);
            vb.wx.setBackgroundResource(R.drawable.vip_layout_sel);
            payMode = "wxPay";
        });
        vb.pay.setOnClickListener(view -> {
            // No request is sent until a plan has set planId to a non-zero id.
            if (planId == 0) {
                ToastUtils.make().show("请选择购买套餐");
                return;
            }
            requestPay();

        });
        // Each click flips open and swaps the shown list, e.g. 10 privileges toggle between 4 and
        // 10 items.
        vb.vipOpen.setOnClickListener(view -> {
            open = !open;
            if (open) {
                vb.vipOpen.setImageResource(R.drawable.vip_arrow_up);
                adapter.setList(privilege2);
            } else {
                vb.vipOpen.setImageResource(R.drawable.vip_arrow_down);
                adapter.setList(privilege1);
            }
        });
        vb.tarReturn.setOnClickListener(view -> finish());
    }

    private void requestPay() {
        Log.d(TAG, "onClick: 套餐编号" + planId);
        // Created before the request so the response callback can use it.
        PayUtil payUtil = new PayUtil(this);
        String url;
        // Any payMode other than "wxPay" goes to the aliPay endpoint.
        if (payMode.equals("wxPay")) {
            url = "http://api.virtualcall.example//pay/wxPay/appPay";
        } else {
            url = "http://api.virtualcall.example//pay/aliPay/appPay";
        }
        OkGo.<PayEntity>post(url)
                .params("app_sso_token", Information.getToken())
                .params("appCode", Information.getAppCode())
                .params("channelAbbreviation", Information.getChannel())
                .params("planId", planId)
                .execute(new HttpCallBack<PayEntity>(PayEntity.class) {

                    @Override
                    public void onDataSuccess(PayEntity entity) {
                        // Only payBody is passed for "aliPay", with a callback that toasts the
                        // result; "wxPay" receives the whole data object and reports nothing here.
                        if (payMode.equals("aliPay")) {
                            payUtil.aliPay(entity.getData().getPayBody(), new Cilck.PayCallback() {
                                @Override
                                public void Yes() {
                                    ToastUtils.make().show("支付成功");
                                }

                                @Override
                                public void NO() {
                                    ToastUtils.make().show("支付失败");
                                }
                            });
                        } else if (payMode.equals("wxPay")) {
                            payUtil.wxPay(entity.getData());
                        }
                    }

                    @Override
                    public void onError(Entity entity) {

                    }
                });

    }

    private void loadPrivilege() {
        // Each privilege item shows only its content text in the recy_vip_permissions layout.
        adapter = new BaseQuickAdapter<MemberJurisdictionEntity.Data, BaseViewHolder>(R.layout.recy_vip_permissions) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MemberJurisdictionEntity.Data data) {
                RecyVipPermissionsBinding vBinding = RecyVipPermissionsBinding.bind(baseViewHolder.itemView);
                vBinding.text1.setText(data.getContent());
            }
        };
        vb.recycler1.setAdapter(adapter);
        vb.recycler1.setLayoutManager(new GridLayoutManager(activity, 4));
        OkGo.<MemberJurisdictionEntity>post("http://api.virtualcall.example//app/resources/getMemberJurisdiction")
                .params("appCode", Information.getAppCode())
                .execute(new HttpCallBack<MemberJurisdictionEntity>(MemberJurisdictionEntity.class) {
                    @Override
                    public void onDataSuccess(MemberJurisdictionEntity entity) {
                        // subList is a view over the same list held in privilege2; min avoids an
                        // out-of-range end, e.g. 6 entries give indices 0 to 3 and 2 entries give
                        // both.
                        privilege1 = entity.getData().subList(0, Math.min(4, entity.getData().size()));
                        privilege2 = entity.getData();
                        // The collapsed list is shown on every successful response.
                        adapter.setList(privilege1);

                    }

                    @Override
                    public void onError(Entity entity) {

                    }
                });
    }

    private void loadPlan() {
        // Header filled from cached Information values; onResume overwrites it once fresh member
        // info arrives.
        vb.userName.setText(Information.getUserName());
        vb.vipTime.setText("VIP有效期至: " + Information.getVipExpirationTime());
        jurisdictionAdapter = new BaseQuickAdapter<RecyBean, BaseViewHolder>(R.layout.recy_vip_package) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, RecyBean s) {
                baseViewHolder.setText(R.id.name, s.getStr1())
                        .setText(R.id.money, s.getStr2())
                        .setText(R.id.old_money, "原价:" + s.getStr3());
                TextView textView = baseViewHolder.getView(R.id.old_money);
                // OR-ing in the strike flag keeps the view's other paint flags.
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                LinearLayout layout = baseViewHolder.getView(R.id.layout);
                layout.setBackground(null);
                layout.setBackground(s.isBl1() ? selDrawable : unDrawable);
                // planId and the price text are set when the selected item is bound, so the first
                // plan is chosen as soon as it is drawn.
                if (s.isBl1()) {
                    vb.money.setText(s.getStr2());
                    planId = s.getI1();
                }
            }
        };


        // Marks only the tapped position as selected and copies its price and id, e.g. tapping
        // position 2 of 3 gives flags false, false, true.
        jurisdictionAdapter.setOnItemClickListener((adapter, view, position) -> {

            List<RecyBean> rul = jurisdictionAdapter.getData();
            for (int j = 0; j < rul.size(); j++) {
                rul.get(j).setBl1(j == position);
                if (j == position) {
                    vb.money.setText(rul.get(j).getStr2());
                    planId = rul.get(j).getI1();
                }
            }
            // Resetting the same list rebinds every item so all card backgrounds follow the new
            // flags.
            jurisdictionAdapter.setList(rul);
        });
        vb.recycler2.setAdapter(jurisdictionAdapter);
        vb.recycler2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        OkGo.<MemberPlanEntity>post("http://api.virtualcall.example//app/member/getAppMemberPlan")
                .params("appCode", Information.getAppCode())
                .params("app_sso_token", Information.getToken())
                .execute(new HttpCallBack<MemberPlanEntity>(MemberPlanEntity.class) {
                    @Override
                    public void onDataSuccess(MemberPlanEntity entity) {
                        // Maps each plan to a RecyBean: str1 name, str2 actual price, str3
                        // proposed price, i1 plan id.
                        for (int i = 0; i < entity.getData().size(); i++) {
                            MemberPlanEntity.Data data = entity.getData().get(i);
                            RecyBean bean = new RecyBean();
                            bean.setStr1(data.getPlanName());
                            bean.setStr2(String.valueOf(data.getActualPrice()));
                            bean.setStr3(String.valueOf(data.getProposedPrice()));
                            bean.setI1(data.getPlanId());
                            // Only the first plan starts selected, so its binding sets planId
                            // without a tap.
                            bean.setBl1(i == 0);
                            jurisdictionAdapter.addData(bean);
                        }
                    }

                    @Override
                    public void onError(Entity entity) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        OkGo.<UserEntity>post("http://api.virtualcall.example//app/member/getMemberInfo")
                .params("app_sso_token", Information.getToken())
                .execute(new HttpCallBack<UserEntity>(UserEntity.class) {
                    @Override
                    public void onDataSuccess(UserEntity entity) {
                        // Caches the fresh values in Information so loadPlan and other screens
                        // read the same data.
                        Information.setUserName(entity.getData().getUserName());
                        Information.setMemberFlag(entity.getData().getMemberFlag());
                        Information.setVipExpirationTime(entity.getData().getVipExpirationTime());
                        Information.setPhonenumber(entity.getData().getPhonenumber());
                        // 更新ui
                        vb.userName.setText(Information.getUserName());
                        vb.vipTime.setText("VIP有效期至: " + Information.getVipExpirationTime());
                    }

                    @Override
                    public void onError(Entity entity) {

                    }
                });
    }
}
