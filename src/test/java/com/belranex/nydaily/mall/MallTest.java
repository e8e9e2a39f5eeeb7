/*
 * Drives the mall screens of the app end to end under Robolectric, with every request answered by
 * BackendStub, whose tables the tests seed and then read back to check what a screen wrote. A
 * @Before step signs in user 1 before each test; tests that need another user or a guest replace
 * that user first. Screens are reached either by class through open or by router URI through
 * route, and follow-on screens are picked up with Screens.next after a click. Toast checks are
 * made straight after a click when the screen refuses input itself, and through waitToast when the
 * text arrives with a backend reply.
 */
package com.belranex.nydaily.mall;

import static com.evvovo.Screens.click;
import static com.evvovo.Screens.waitShows;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.belranex.nydaily.App;
import com.belranex.nydaily.R;
import com.belranex.nydaily.mine.LoginActivity;
import com.belranex.nydaily.mine.RedPacketActivity;
import com.belranex.nydaily.responbean.SetMemberLoginRsp;
import com.belranex.nydaily.square.Goanywhere;
import com.belranex.nydaily.square.ReaderWebviewActivity;
import com.belranex.nydaily.tools.AdListener;
import com.evvovo.AppRunner;
import com.evvovo.Screens;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall: goods, details, orders with address and payment, addresses, coupons, red packets, order lists. */
@RunWith(AppRunner.class)
@Config(qualifiers = "h1600dp")
public class MallTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void login() {
        // Runs before every test, so each starts as user 1; tests that call updateUser again later
        // simply overwrite this user.
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.userid = 1;
        u.userName = "13800000001";
        App.getInstance().updateUser(u);
    }

    /**
     * The router only starts the activity against the application, so the Intent is taken back
     * from the application's record of started activities and driven through Screens.launch; the
     * assertion fails at once if no route matches the URI.
     */
    private static Activity route(String uri) {
        assertTrue(UIRouter.getInstance().openUri(app(), uri, null));
        return Screens.launch(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> cls) {
        return Screens.launch(new Intent(app(), cls));
    }

    /**
     * Polls with a 10000 limit because these toasts come from backend replies; the failure message
     * carries the toast that did show, which tells a wrong message apart from a missing one.
     */
    private static void waitToast(String text) {
        assertTrue(text + " toast, got " + ShadowToast.getTextOfLatestToast(),
                Screens.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /**
     * Casts straight to EditText, so the id must name an EditText on that screen or the cast
     * throws.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void goodsListAndSearch() {
        MallActivity mall = open(MallActivity.class);
        waitShows(mall, "西峡香菇礼盒");
        // The mall screen sets result code 3 as it opens, and this is checked before any click.
        assertEquals(3, Shadows.shadowOf(mall).getResultCode());
        click(mall, "西峡香菇礼盒");
        Activity goods = Screens.next(mall);
        assertEquals(GoodsDetailsActivity.class, goods.getClass());
        waitShows(goods, "库存：50");
        assertTrue(Screens.shows(goods, "¥58.00") && Screens.shows(goods, "¥68.00"));
        MallSearchActivity search = open(MallSearchActivity.class);
        // An empty key is refused on the spot without a request, so the toast is read right away
        // instead of waited for.
        click(search, "搜索");
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // The key matches one goods name only, so the list must shrink to that item and drop the
        // other.
        fill(search, R.id.key, "玉");
        click(search, "搜索");
        waitShows(search, "南阳玉手镯");
        assertFalse(Screens.shows(search, "西峡香菇礼盒"));
    }

    @Test
    public void detailsShowCommentsAndCollect() {
        Activity details = route("nyrb://mall/productdetails?id=1201");
        waitShows(details, "西峡香菇礼盒");
        waitShows(details, "香菇很新鲜");
        click(details, "收藏");
        waitShows(details, "已收藏");
        // String.valueOf lets the match work whether goodsid is stored as a number or as text; a
        // count of exactly 1 also catches a second row written by a double save.
        assertEquals(1, BackendStub.rows("shopcollections").stream().filter(r -> "1201".equals(String.valueOf(r.get("goodsid")))).count());
        click(details, "已收藏");
        waitToast("已取消收藏");
    }

    @Test
    public void addressAddedIsListedAndEdited() {
        ActivityNewAddressList list = open(ActivityNewAddressList.class);
        click(list, "新增收货地址");
        Activity add = Screens.next(list);
        fill(add, R.id.receivename, "收货人甲");
        fill(add, R.id.mobilephone, "13800000009");
        fill(add, R.id.address, "新华路1号");
        click(add, "保存");
        // Saving finishes the screen only after the reply, so the test waits for that before
        // reopening the list.
        assertTrue(Screens.waitFor(add::isFinishing, 10000));
        // A fresh list screen is opened so the new address is read back from the backend, not left
        // over from the earlier screen.
        list = open(ActivityNewAddressList.class);
        waitShows(list, "收货人甲");
        ArrayList<View> names = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(names, "收货人甲", View.FIND_VIEWS_WITH_TEXT);
        View row = names.get(0);
        while (row.findViewById(R.id.xiugai) == null) row = (View) row.getParent();
        row.findViewById(R.id.xiugai).performClick();
        Activity edit = Screens.next(list);
        fill(edit, R.id.address, "新华路2号");
        click(edit, "保存");
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        waitShows(open(ActivityNewAddressList.class), "新华路2号");
    }

    @Test
    public void orderWithChosenAddressStaysUnpaidAndIsListed() {
        Map<String, Object> a = new LinkedHashMap<>();
        // Seeds an address for user 1 with a fixed id so the order row can later be checked
        // against 950.
        a.put("addressid", 950);
        a.put("userid", 1);
        a.put("receivename", "收货人乙");
        a.put("address", "人民路9号");
        BackendStub.insert("addresses", a);
        Activity details = route("nyrb://mall/productdetails?id=1202");
        waitShows(details, "南阳玉手镯");
        click(details, "立即购买");
        Activity submit = Screens.next(details);
        submit.findViewById(R.id.address).performClick();
        // The address picker is started for a result, so its Intent is kept to hand its answer
        // back later.
        Intent pick = Shadows.shadowOf(submit).getNextStartedActivity();
        Activity list = Screens.launch(pick);
        waitShows(list, "收货人乙");
        click(list, "人民路9号");
        // The picker's result Intent is delivered to the order screen by hand with request code 0,
        // as the stub environment does not return it by itself.
        Shadows.shadowOf(submit).receiveResult(pick, 0, Shadows.shadowOf(list).getResultIntent());
        waitShows(submit, "收货人乙");
        click(submit, "提交订单");
        assertTrue(Screens.waitFor(submit::isFinishing, 10000));
        Activity pay = Screens.next(submit);
        assertEquals(ActivityPayOrder.class, pay.getClass());
        // With PayTask left at its cancel answer, paying ends in the cancel toast and the order
        // must remain unpaid.
        click(pay, "确认支付");
        waitToast("您取消了支付");
        Map<String, Object> order = BackendStub.rows("orders").get(0);
        assertEquals("950", String.valueOf(order.get("addressid")));
        // orderstate 1 is what the order list shows as the unpaid tab entry checked below.
        assertEquals("1", String.valueOf(order.get("orderstate")));
        Activity orders = route("nyrb://mall/productorder");
        waitShows(orders, String.valueOf(order.get("ordersid")));
        assertTrue(Screens.shows(orders, "待付款"));

        Map<String, Object> collage = new LinkedHashMap<>();
        collage.put("ordersid", "PT950");
        collage.put("userid", 1);
        // ordertype 2 is what puts this row on the group-buy order list; the ordinary order placed
        // above must not show there.
        collage.put("ordertype", 2);
        collage.put("goodsname", "拼团香菇");
        collage.put("statename", "待成团");
        BackendStub.insert("orders", collage);
        Activity collages = route("nyrb://mall/collageorder");
        waitShows(collages, "拼团香菇");
        assertFalse(Screens.shows(collages, "南阳玉手镯"));
    }

    @Test
    public void couponTakenOnceNotTwice() {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("couponid", 951);
        c.put("couponname", "测试券951");
        BackendStub.insert("coupons", c);
        ActivityGetCoupon coupons = open(ActivityGetCoupon.class);
        waitShows(coupons, "测试券951");
        click(coupons, "测试券951");
        waitToast("领取成功");
        // A second claim of the same coupon must be refused by the backend, not accepted again.
        click(coupons, "测试券951");
        waitToast("您已经领取过了");
    }

    @Test
    public void redPacketGrabbedOnceAndListedInMine() {
        // A bare activity is enough as a host, since Goanywhere only needs a context to start the
        // red packet list from.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new Goanywhere(page, null).goredpacketlist();
        ActivityGrabRedPacket grab = waitShows((ActivityGrabRedPacket) Screens.next(page), "商城开业红包");
        click(grab, "商城开业红包");
        waitToast("领取成功");
        click(grab, "商城开业红包");
        waitToast("您已经领取过了");
        RedPacketActivity mine = open(RedPacketActivity.class);
        View list = mine.findViewById(R.id.recyclerview);
        // the list runs sideways (its layout manager is horizontal), past the pull header: swipe on
        assertTrue(Screens.texts(mine).toString(), Screens.waitFor(() -> {
            // Each poll scrolls by half the list width, so later cards come into view a step at a
            // time until the packet's name shows or the limit runs out.
            list.scrollBy(list.getWidth() / 2, 0);
            return Screens.shows(mine, "商城开业红包");
        }, 10000));
    }

    @Test
    public void emptyAddressFieldIsRefused() {
        int before = BackendStub.rows("addresses").size();
        Activity add = open(ActivityNewAddressChange.class);
        fill(add, R.id.receivename, "收货人丙");
        fill(add, R.id.address, "新华路3号");
        click(add, "保存");
        assertEquals("请填写完整的收货信息", ShadowToast.getTextOfLatestToast());
        assertEquals(before, BackendStub.rows("addresses").size());
    }

    @Test
    public void adForAGoodsClassListsThatClassOnly() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The ad JSON names a goods-class list with class 2, and clicking it must open the search
        // screen filtered to that class only.
        AdListener.clickAd("{\"type\":\"mallgoodslist\",\"id\":2}", host, 1, false);
        Activity list = Screens.next(host);
        assertEquals(MallSearchActivity.class, list.getClass());
        waitShows(list, "南阳玉手镯");
        assertFalse(Screens.shows(list, "西峡香菇礼盒"));
    }

    @Test
    public void orderWithoutAnAddressIsRefused() {
        // User 954 has no seeded address, so the order screen has no address to offer.
        SetMemberLoginRsp u = new SetMemberLoginRsp();
        u.userid = 954;
        u.userName = "13800000954";
        App.getInstance().updateUser(u);
        Activity details = route("nyrb://mall/productdetails?id=1201");
        waitShows(details, "西峡香菇礼盒");
        click(details, "立即购买");
        Activity submit = Screens.next(details);
        waitShows(submit, "西峡香菇礼盒");
        // The order count is taken only after the submit screen shows the goods, so nothing the
        // screen loads counts against the check.
        int before = BackendStub.rows("orders").size();
        click(submit, "提交订单");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertFalse(submit.isFinishing());
        assertEquals(before, BackendStub.rows("orders").size());
    }

    @Test
    public void addressDeletedLeavesTheList() {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("addressid", 953);
        a.put("userid", 1);
        a.put("receivename", "收货人丁");
        a.put("address", "中州路5号");
        BackendStub.insert("addresses", a);
        ActivityNewAddressList list = open(ActivityNewAddressList.class);
        waitShows(list, "收货人丁");
        ArrayList<View> names = new ArrayList<>();
        list.getWindow().getDecorView().findViewsWithText(names, "收货人丁", View.FIND_VIEWS_WITH_TEXT);
        View row = names.get(0);
        while (row.findViewById(R.id.xiugai) == null) row = (View) row.getParent();
        row.findViewById(R.id.xiugai).performClick();
        Activity edit = Screens.next(list);
        click(edit, "删除");
        assertTrue(Screens.waitFor(edit::isFinishing, 10000));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        list = open(ActivityNewAddressList.class);
        // Waiting on an address that stays in the list shows the reload has finished, so the
        // absence check that follows is not read too early.
        waitShows(list, "建设路88号");
        assertFalse(Screens.shows(list, "收货人丁"));
    }

    @Test
    public void rewardPaidOpensTheBackPage() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens payment for a reward of 5 with order id 955 and a page URL to return to once paid.
        new Goanywhere(host, null).rewardpay(5f, "955", "http://127.0.0.1/reward/955");
        Activity pay = Screens.next(host);
        assertEquals(ActivityPayOrder.class, pay.getClass());
        assertTrue(Screens.shows(pay, "¥5.00"));
        // Sets the answer the pay call returns so that this one payment succeeds.
        PayTask.answer = "resultStatus={9000};memo={};result={}";
        try {
            click(pay, "确认支付");
            waitToast("支付成功");
        } finally {
            // Restores the cancel answer even if a step above fails, since other tests rely on
            // payment being cancelled.
            PayTask.answer = "resultStatus={6001};memo={用户取消};result={}";
        }
        assertTrue(pay.isFinishing());
        // After a paid reward the pay screen starts the reader web page with the same URL that was
        // passed to rewardpay.
        Intent back = Shadows.shadowOf(pay).getNextStartedActivity();
        assertEquals(ReaderWebviewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("http://127.0.0.1/reward/955", back.getStringExtra("url"));
    }

    @Test
    public void guestCollectingIsSentToLoginAndHisOrderListSaysSo() {
        // A null user makes the app a guest for the rest of this test.
        App.getInstance().updateUser(null);
        Activity details = route("nyrb://mall/productdetails?id=1201");
        waitShows(details, "西峡香菇礼盒");
        click(details, "收藏");
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screens.shows(route("nyrb://mall/productorder"), "未登录！"));
    }

    @Test
    public void payingWithWechatTakesTheWechatWay() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new Goanywhere(host, null).rewardpay(5f, "956", "http://127.0.0.1/reward/956");
        Activity pay = Screens.next(host);
        // R.id.rb1 switches payment away from the default way; that path reports failure and
        // leaves the pay screen open.
        pay.findViewById(R.id.rb1).performClick();
        click(pay, "确认支付");
        waitToast("支付失败");
        assertFalse(pay.isFinishing());
    }
}
