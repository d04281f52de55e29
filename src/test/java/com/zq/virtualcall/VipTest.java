/*
 * Robolectric tests of the VIP purchase screen. They cover the privileges grid folding between
 * four and six items, the plan list and the chosen total, and switching between the two payment
 * ways. They also check the order each way sends to the server. PayTask answers paid only after
 * setAnswerPaidForTest(true), and WXAPIFactory.lastSentReq is read back to see the WeChat request.
 * This state lives in statics, so resetPayment clears the plan id, the pay answer, the last
 * request, the expiry and the phone after every test.
 */
package com.zq.virtualcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zq.virtualcall.activity.VipActivity;
import com.zq.virtualcall.basic.Information;
import com.zq.virtualcall.tools.str.Md5Utils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VipTest extends AppHarness {

    @After
    public void resetPayment() throws Exception {
        // planId is a static field of VipActivity, so it is cleared by reflection; otherwise a
        // plan chosen in one test would carry into the next.
        setPlanId(0);
        PayTask.setAnswerPaidForTest(false);
        WXAPIFactory.lastSentReq = null;
        Information.setVipExpirationTime("");
        Information.setPhonenumber("");
    }

    @Test
    public void privilegesShowFourThenAllThenFour() {
        VipActivity vip = start(VipActivity.class);
        RecyclerView grid = vip.findViewById(R.id.recycler1);
        ImageView arrow = vip.findViewById(R.id.vip_open);
        // The privileges arrive asynchronously; folded, the grid shows the first four of six in
        // four columns.
        waitFor(() -> grid.getAdapter().getItemCount() == 4);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        String[] all = {"无限来电", "自定义来电人", "定时来电", "更换铃声", "去除广告", "专属客服"};
        for (int i = 0; i < 4; i++) assertEquals(all[i], row(grid, i));
        assertEquals(R.drawable.vip_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Each tap on the arrow toggles between all six and the first four and swaps the arrow
        // drawable to match.
        click(arrow);
        assertEquals(6, grid.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) assertEquals(all[i], row(grid, i));
        assertEquals(R.drawable.vip_arrow_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        click(arrow);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals(R.drawable.vip_arrow_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loggedInShowsTheUserAndThePlansAndTheChosenTotal() {
        String phone = logIn();
        // Built through a controller rather than start so the same instance can later be paused
        // and resumed.
        ActivityController<VipActivity> controller = Robolectric.buildActivity(VipActivity.class).setup();
        VipActivity vip = controller.get();
        RecyclerView plans = waitForPlans(vip);
        // The name is 用户 plus the phone number from index 7 on; for an 11-digit number that is its
        // last four digits.
        assertEquals("用户" + phone.substring(7), textOf(vip.findViewById(R.id.user_name)));
        assertEquals("VIP有效期至: ", textOf(vip.findViewById(R.id.vip_time)));
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) plans.getLayoutManager()).getOrientation());
        assertEquals("月度会员 19.9 原价:29.9", row(plans, 0));
        assertEquals("季度会员 49.9 原价:89.7", row(plans, 1));
        assertEquals("年度会员 128.0 原价:358.8", row(plans, 2));
        // The first plan is chosen at start, so the total begins at its price.
        assertEquals("19.9", total(vip));
        // The chosen frame is filled #FFF4DD and unchosen frames have no fill; assertSame shows
        // the unchosen rows share one drawable object.
        GradientDrawable sel = (GradientDrawable) frame(plans, 0), un = (GradientDrawable) frame(plans, 1);
        assertEquals(Color.parseColor("#FFF4DD"), sel.getColor().getDefaultColor());
        assertNull(un.getColor());
        assertSame(un, frame(plans, 2));

        // Choosing plan 1 moves the total to its price and swaps the selected and unselected
        // drawables between rows.
        click(plans.getLayoutManager().findViewByPosition(1));
        assertEquals("49.9", total(vip));
        row(plans, 0);
        assertSame(un, frame(plans, 0));
        assertSame(sel, frame(plans, 1));
        assertSame(un, frame(plans, 2));

        // The expiry is asked again on every resume.
        server.setVip(phone, true);
        controller.pause().resume();
        String year = LocalDate.now().plusYears(1).toString();
        waitFor(() -> textOf(vip.findViewById(R.id.vip_time)).startsWith("VIP有效期至: " + year));
    }

    @Test
    public void alipayOrdersTheChosenPlanAndReportsTheAnswer() {
        String phone = logIn();
        VipActivity vip = start(VipActivity.class);
        RecyclerView plans = waitForPlans(vip);
        View zfb = vip.findViewById(R.id.zfb), wx = vip.findViewById(R.id.wx);
        // Alipay is chosen at start; each tap moves the selected background to the tapped view.
        assertWay(zfb, wx);
        click(wx);
        assertWay(wx, zfb);
        click(zfb);
        assertWay(zfb, wx);
        click(plans.getLayoutManager().findViewByPosition(2));

        // before marks where this order's log lines begin; the out_trade_no part is cut off
        // because it differs per order.
        int before = server.log().size();
        click(vip.findViewById(R.id.pay));
        // PayTask starts unpaid, answering 6001, so the first order ends in the failure toast.
        waitFor(() -> "支付失败".equals(lastToast()));
        // The plan at position 2 orders as planId 3 at 128.00, so plan ids run one above list
        // positions.
        assertEquals("order alipay phonenumber=" + phone + " planId=3 price=128.00",
                server.log().get(before).replaceAll(" out_trade_no=.*", ""));

        // With PayTask answering 9000 the same order path toasts success.
        PayTask.setAnswerPaidForTest(true);
        click(vip.findViewById(R.id.pay));
        waitFor(() -> "支付成功".equals(lastToast()));
    }

    @Test
    public void wechatSendsThePayReqOfTheServersOrder() {
        String phone = logIn();
        VipActivity vip = start(VipActivity.class);
        RecyclerView plans = waitForPlans(vip);
        click(vip.findViewById(R.id.wx));
        click(plans.getLayoutManager().findViewByPosition(1));
        click(vip.findViewById(R.id.pay));
        waitFor(() -> WXAPIFactory.lastSentReq != null);

        // The digits after VC in the trade number are captured so the prepay id can be checked as
        // wx plus the same digits, tying the request to this order.
        Matcher order = Pattern.compile("order wxpay phonenumber=" + phone + " planId=2 price=49.90 out_trade_no=VC(\\d+)")
                .matcher(String.join("\n", server.log()));
        assertTrue(order.find());
        PayReq req = (PayReq) WXAPIFactory.lastSentReq;
        assertEquals("wx" + order.group(1), req.prepayId);
        assertEquals("wxvirtualcall00001", req.appId);
        assertEquals("1900000001", req.partnerId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertNotNull(req.nonceStr);
        // The sign is rebuilt from the request's fields in key order with the key appended, then
        // MD5-hashed and upper-cased; it must equal what the app sent.
        String signed = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=Sign=WXPay&partnerid=" + req.partnerId
                + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp + "&key=YOUR_SALT";
        assertEquals(Md5Utils.hash(signed).toUpperCase(), req.sign);
    }

    @Test
    public void loggedOutOrNoPlanStopsAtAToast() throws Exception {
        // Without a login the screen toasts and leaves the plan list without an adapter, so the
        // total is empty.
        VipActivity vip = start(VipActivity.class);
        assertEquals("请检查登录状态!", lastToast());
        assertNull(((RecyclerView) vip.findViewById(R.id.recycler2)).getAdapter());
        assertEquals("", total(vip));
        // planId 0 means no plan chosen; paying then only toasts and sends nothing to the server.
        setPlanId(0);
        int before = server.log().size();
        click(vip.findViewById(R.id.pay));
        assertEquals("请选择购买套餐", lastToast());
        assertEquals(before, server.log().size());
    }

    @Test
    public void backArrowClosesTheScreen() {
        VipActivity vip = start(VipActivity.class);
        click(vip.findViewById(R.id.tar_return));
        assertTrue(vip.isFinishing());
    }

    /** A new account, registered and logged in through the app's screens. */
    private static String logIn() {
        // Both steps go through the app's screens; a non-empty token afterwards shows the login
        // stored it.
        String phone = register(newPhone(), "secret1");
        logIn(phone, "secret1");
        assertNotEquals("", Information.getToken());
        return phone;
    }

    private static RecyclerView waitForPlans(VipActivity vip) {
        RecyclerView plans = vip.findViewById(R.id.recycler2);
        // Waits until all three plans have arrived before any row is read.
        waitFor(() -> plans.getAdapter().getItemCount() == 3);
        row(plans, 0);
        return plans;
    }

    /** The total beside 支付 (each plan row has its own money view too). */
    private static String total(VipActivity vip) {
        return textOf(((View) vip.findViewById(R.id.pay).getParent()).findViewById(R.id.money));
    }

    private static Drawable frame(RecyclerView plans, int position) {
        // The background of the row's inner layout is the frame whose fill marks the chosen plan.
        return plans.getLayoutManager().findViewByPosition(position).findViewById(R.id.layout).getBackground();
    }

    private static void assertWay(View chosen, View other) {
        // The chosen way must carry the selected background and the other the plain one.
        assertEquals(R.drawable.vip_layout_sel, shadowOf(chosen.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.vip_layout, shadowOf(other.getBackground()).getCreatedFromResId());
    }

    private static void setPlanId(int id) throws Exception {
        java.lang.reflect.Field f = VipActivity.class.getDeclaredField("planId");
        f.setAccessible(true);
        f.setInt(null, id);
    }
}
