/*
 * Tests the order list, an order's detail, cancelling and paying again. openOrders logs in and
 * opens OrderActivity on a tab, shownList polls until that tab's fragment has rows, and pullUp
 * scrolls to the end and drags to ask for the next page. openUnpaidDetail opens the newest order
 * from the unpaid tab, and payAgain goes through the channel picker dialog. order then reads the
 * UNPAID record from the backend. layOut, tap, text and PARENT are also used by BuyCourseTest.
 */
package com.norvotix.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.norvotix.common.base.bean.PageOrder;
import com.norvotix.common.session.UserSession;
import com.norvotix.education.wxapi.WXPayEntryActivity;
import com.norvotix.server.Backend;
import com.norvotix.server.OrderApi;
import com.norvotix.testing.AppTest;
import com.norvotix.user.ui.adapter.OrderAdapter;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class OrderTest extends AppTest {

    /**
     * Package-private so that BuyCourseTest logs in the same parent.
     */
    static final String PARENT = "13800000001";
    /** The newest unpaid order of PARENT: 少儿编程入门 for 王小明, ¥2400, made 8 minutes before the seed loads. */
    private static final long UNPAID = 1023;

    /** Lays the window out as a 1080x1920 display would, so lists and pages bind their rows. */
    static void layOut(View root) {
        // EXACTLY specs at full size give every view a fixed size, so lists create the rows that
        // fit in 1920 pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static void tap(RecyclerView list, int position) {
        // The whole window is laid out again first; otherwise a row not yet bound would have no
        // view holder.
        layOut(list.getRootView());
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String order(String field) {
        return OrderApi.orderField(backend, UNPAID, field);
    }

    private OrderActivity orders;

    private OrderActivity openOrders(String mobile, int position) throws Exception {
        loginAs(mobile, 0);
        ARouter.getInstance().build("/user/OrderActivity").withInt("position", position).navigation();
        orders = follow(OrderActivity.class);
        layOut(orders.getWindow().getDecorView());
        return orders;
    }

    /** The list of the tab on show, once its first answer is in. */
    private static RecyclerView shownList(FragmentActivity orders, int tab) {
        // A one-element array lets the lambda hand its result out.
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            // Each poll advances the clock by 20 ms, so posted work and the request's answer can
            // run.
            idleFor(Duration.ofMillis(20));
            for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
                // Several OrderFragments can be attached at once; only the resumed one showing
                // this tab counts.
                if (f instanceof OrderFragment && f.isResumed() && ((OrderFragment) f).currentPosition == tab) {
                    list[0] = f.getView().findViewById(R.id.rv_order);
                }
            }
            // Waits for at least one row, so this cannot serve a tab that stays empty.
            return list[0] != null && list[0].getAdapter().getItemCount() > 0;
        });
        return list[0];
    }

    /** Scrolls the list to its end and drags it further up, as a thumb asks for more. */
    private static void pullUp(RecyclerView list) {
        // Scrolls to the last row and lays out again, so the list really sits at its end before
        // the drag.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layOut(list.getRootView());
        long t = SystemClock.uptimeMillis();
        // A down at y 1500, moves to 1300, 1100 and 900, and an up at 900, each 20 ms apart: a
        // 600-pixel upward drag at x 540, the middle of the 1080-pixel width.
        float[] ys = {1500, 1300, 1100, 900, 900};
        for (int i = 0; i < ys.length; i++) {
            // Index 0 is the down, the last index is the up, and the ones between are moves.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            ((View) list.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, 540, ys[i], 0));
        }
        settle();
    }

    /** From the unpaid tab, as MineFragment's entry opens it, to the newest unpaid order's detail. */
    private OrderDetailActivity openUnpaidDetail() throws Exception {
        // Position 1 is the unpaid tab, and its row 0 is the newest unpaid order, UNPAID.
        click(shownList(openOrders(PARENT, 1), 1).findViewHolderForAdapterPosition(0).itemView);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        await(() -> text(detail, R.id.tv_order_detail_course_class_name).length() > 0);
        return detail;
    }

    /** Pays again from the detail through the channel picker, with the channel at that row. */
    private static void payAgain(OrderDetailActivity detail, int channelRow) {
        click(detail.findViewById(R.id.tv_order_detail_summit));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Row 0 is Alipay and row 1 is WeChat, as the payChannel each test reads afterwards shows.
        tap(picker.findViewById(R.id.rv__dialog_pay_channel), channelRow);
        click(picker.findViewById(R.id.btn_pay_submit));
        settle();
    }

    @Test
    public void theFiveTabsListOrdersByStatusAndTheSecondPageLoads() throws Exception {
        OrderActivity orders = openOrders(PARENT, 0);
        RecyclerView all = shownList(orders, 0);
        // A page holds 20 orders: the seed's 23 arrive as 20, then the other 3 after one pull.
        assertEquals(20, all.getAdapter().getItemCount());
        pullUp(all);
        await(() -> all.getAdapter().getItemCount() == 23);
        pullUp(all);
        assertEquals("the last page turned loading more off", 23, all.getAdapter().getItemCount());

        // Tabs 1 to 4 list the statuses 0, 1, 3 and 2 in that order, and the seed holds 2, 5, 8
        // and 6 such orders.
        int[] statuses = {0, 1, 3, 2};
        int[] counts = {2, 5, 8, 6};
        for (int tab = 1; tab <= 4; tab++) {
            ((TabLayout) orders.findViewById(R.id.tl_oder)).getTabAt(tab).select();
            RecyclerView list = shownList(orders, tab);
            assertEquals(counts[tab - 1], list.getAdapter().getItemCount());
            for (PageOrder.Order order : ((OrderAdapter) list.getAdapter()).getData()) {
                assertEquals(statuses[tab - 1], order.orderStatus);
            }
        }
    }

    @Test
    public void aTabWhoseViewIsRecreatedListsItsFirstPageAgain() throws Exception {
        loginAs(PARENT, 0);
        // A bare FragmentActivity hosts the tab on its own, so only the fragment's own view
        // lifecycle is exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = OrderFragment.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The pull loads the second page, so the 20 rows expected below can only come from a fresh
        // first load.
        pullUp(shownList(host, 0));
        // a pager detaches the tab it leaves and attaches it again on return
        host.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        RecyclerView list = tab.getView().findViewById(R.id.rv_order);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void anEmptyPageAfterAFullOneKeepsTheLoadedOrders() throws Exception {
        // The seed's 23 orders plus these 17 make 40.
        for (int id = 2001; id <= 2017; id++) {   // 40 orders in all: two full pages
            backend.insert("orders", "{\"id\": " + id + ", \"userId\": 1, \"studentId\": 102, \"courseClassId\": 37,"
                    + " \"goodsFlag\": 0, \"orderStatus\": 3, \"payChannel\": \"WXPAY_APP\", \"minutesAgo\": 60}");
        }
        RecyclerView all = shownList(openOrders(PARENT, 0), 0);
        pullUp(all);
        await(() -> all.getAdapter().getItemCount() == 40);
        idleFor(Duration.ofSeconds(1));   // the list settles after the second page
        // A third pull finds no more orders, and the 40 already shown must stay.
        pullUp(all);
        assertEquals(40, all.getAdapter().getItemCount());
    }

    @Test
    public void theDetailShowsAnUnpaidOrdersCourseAndPriceWithACountdown() throws Exception {
        OrderDetailActivity detail = openUnpaidDetail();
        assertEquals("少儿编程入门", text(detail, R.id.tv_order_detail_course_class_name));
        assertEquals("王小明", text(detail, R.id.tv_order_detail_name));
        assertEquals("¥2400.00", text(detail, R.id.tv_oder_detail_price));
        assertEquals("待支付!", text(detail, R.id.tv_order_detail_state));
        assertEquals(View.GONE, detail.findViewById(R.id.cl_material_contain).getVisibility());
        String countdown = text(detail, R.id.tv_order_detail_time_delay);
        // Either 21 or 22 minutes is accepted, so the check does not depend on how long the test
        // has run since the seed loaded.
        assertTrue(countdown, countdown.matches("还有2[12]分\\d\\d秒 自动取消订单"));

        ARouter.getInstance().build("/user/OrderDetailActivity").navigation();
        assertTrue("without an order the screen closes", follow(OrderDetailActivity.class).isFinishing());
    }

    @Test
    public void cancellingWithAReasonCancelsTheOrderAndRefreshesTheLists() throws Exception {
        OrderDetailActivity detail = openUnpaidDetail();
        click(detail.findViewById(R.id.tv_order_detail_canceled));
        // The detail only requests the cancel screen; the test launches it with that intent and
        // later hands its result back.
        Intent cancelIntent = nextStarted();
        OrderCancelActivity cancel = launch(OrderCancelActivity.class, cancelIntent);
        RecyclerView reasons = cancel.findViewById(R.id.rv_order_cancel);
        await(() -> reasons.getAdapter().getItemCount() == 4);

        // Without a chosen reason, submit only shows a toast, and the order stays unpaid.
        click(cancel.findViewById(R.id.tv_right_text));
        assertEquals("请选择取消原因", lastToast());
        settle();
        assertEquals("0", order("orderStatus"));

        // Reason row 2 is stored as the order's cancelReason, and status 2 is the one the tabs
        // test maps to tab 4.
        tap(reasons, 2);
        click(cancel.findViewById(R.id.tv_right_text));
        await(cancel::isFinishing);
        assertEquals("取消成功", lastToast());
        assertEquals("2", order("orderStatus"));
        assertEquals("报错课程了", order("cancelReason"));

        shadowOf(detail).receiveResult(cancelIntent, Activity.RESULT_OK, null);
        await(() -> "订单已取消".equals(text(detail, R.id.tv_order_detail_state)));
        // Uses the OrderActivity opened by openUnpaidDetail, whose unpaid tab drops from 2 orders
        // to 1.
        RecyclerView unpaid = shownList(orders, 1);
        await(() -> {
            idleFor(Duration.ofMillis(50));
            return unpaid.getAdapter().getItemCount() == 1; // the OrderCancel broadcast refreshed it
        });
    }

    @Test
    public void payingAnUnpaidOrderWithAlipay() throws Exception {
        OrderDetailActivity detail = openUnpaidDetail();
        payAgain(detail, 0);
        await(() -> "用户中途取消".equals(lastToast()));
        // The chosen channel is written to the order even when the payment is cancelled.
        assertEquals("ALIPAY_APP", order("payChannel"));
        assertEquals("0", order("orderStatus"));
        assertEquals("待支付!", text(detail, R.id.tv_order_detail_state));

        PayTask.answerWith("9000");
        payAgain(detail, 0);
        await(() -> "支付成功!".equals(text(detail, R.id.tv_order_detail_state)));
        // Once the order is paid, the pay button is hidden but keeps its space.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.tv_order_detail_summit).getVisibility());
    }

    @Test
    public void weChatsCallbackReachesTheWaitingScreen() throws Exception {
        OrderDetailActivity detail = openUnpaidDetail();
        payAgain(detail, 1);
        // With no WeChat package installed, the app stops at a toast, yet the channel is already
        // stored.
        await(() -> "未检测到安装微信,请安装后再试".equals(lastToast()));
        assertEquals("WXPAY_APP", order("payChannel"));

        // Registers a package under WeChat's name with the shadow package manager, so the app
        // finds it installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.signatures = new Signature[]{new Signature("00")};
        shadowOf(app().getPackageManager()).installPackage(weChat);
        payAgain(detail, 1);
        await(() -> "wx-norvotix".equals(UserSession.getInstance().token)); // where the presenter keeps WeChat's appId

        // WeChat answers the way its SDK's MMessageActV2 sends a result to the app
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=wx-norvotix";
        Intent fromWeChat = new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0, "com.tencent.mm"));
        // The entry activity handles the response and finishes at once; the detail then shows the
        // paid state.
        assertTrue(launch(WXPayEntryActivity.class, fromWeChat).isFinishing());
        await(() -> "支付成功!".equals(text(detail, R.id.tv_order_detail_state)));
    }

    @Test
    public void anEmptyTabShowsTheEmptyViewAndClosesTheLoadingDialog() throws Exception {
        // A user whose tab 0 has no orders; shownList cannot be used here because it waits for
        // rows.
        OrderActivity orders = openOrders("13800000004", 0);
        await(() -> {
            // Laid out again on every poll, since the empty view can be added after the first
            // layout.
            layOut(orders.getWindow().getDecorView());
            return orders.findViewById(R.id.iv_empty) != null;
        });
        // The loading dialog was either never shown or has been dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedReasonsLoadClosesTheLoadingDialog() throws Exception {
        loginAs(PARENT, 0);
        // With the backend stopped, the reasons request fails, and the helper checks that the
        // loading dialog closes.
        Backend.stopRunning();
        ARouter.getInstance().build("/user/OrderCancelActivity").withLong("orderId", UNPAID).navigation();
        follow(OrderCancelActivity.class);
        ProfileTest.awaitLoadingClosedByAFailure(ShadowDialog.getLatestDialog());
    }
}
