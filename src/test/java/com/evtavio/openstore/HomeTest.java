/*
 * Drives the home screen of MainActivity under Robolectric against data seeded through Backend,
 * checking the header figures, the feed and its paging, the shortcut buttons and the merchants web
 * entry. Each test seeds its records before building a new activity with home(), so the first load
 * already sees them. Results are read back through text() and opened(). Asynchronous loads are
 * awaited on a condition rather than asserted at once. Because opened() consumes the next started
 * activity, consecutive calls each see only the launch from their own click.
 */
package com.evtavio.openstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavio.openstore.activity.CreateStoreActivity;
import com.evtavio.openstore.activity.LoginActivity;
import com.evtavio.openstore.activity.MainActivity;
import com.evtavio.openstore.activity.WebViewActivity;
import com.evtavio.store.top.activity.AllEventsActivity;
import com.evtavio.store.top.activity.PendingTaskActivity;
import com.evtavio.store.top.activity.PostTaskActivity;
import com.evtavio.store.top.activity.ReserveManageActivity;
import com.evtavio.store.top.activity.ScanCodeActivity;
import com.evtavio.store.top.activity.TaskExamineActivity;
import com.evtavio.store.top.activity.TotalPerformanceActivity;
import com.peldevo.tour.api.user.entity.User;
import com.peldevo.tour.common.BaseApplication;
import com.peldevo.tour.common.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class HomeTest extends AppTest {

    /**
     * Runs the full create-start-resume lifecycle, so the screen's first requests are already
     * under way when a test gets the activity.
     */
    private static MainActivity home() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads a view's shown text by id; an id that is missing, or that is not a TextView, makes
     * this throw.
     */
    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void headerShowsTheShopAndTodaysFigures() {
        String shopId = Backend.shopOwner("13800000041", "晨光花店").getShopId();
        // The two orders with 0 in the third argument sum to the 150 expected below. The order
        // with 1 carries 200, so the expected difference is 150 - 200 = -50.
        Backend.record("order", shopId, 0, "money", 100);
        Backend.record("order", shopId, 0, "money", 50);
        Backend.record("order", shopId, 1, "money", 200);
        // The daily service number 200 becomes the progress bar's maximum, and the 150
        // appointments with status 5 become its progress.
        Backend.record("taskSettings", shopId, 0, "mserviceServiceNumPerday", 200);
        for (int i = 0; i < 150; i++) Backend.record("appointment", shopId, 0, "appStatus", 5);
        MainActivity home = home();
        // The header fills in only after the load returns, so the test waits on the shop name
        // before asserting any figure.
        Backend.await(() -> "晨光花店".equals(text(home, R.id.text_mc)));
        assertEquals("150", text(home, R.id.tv_order_nowadays));
        assertEquals("-50", text(home, R.id.tv_order_poor));
        ProgressBar service = home.findViewById(R.id.progress_bar_service);
        assertEquals(200, service.getMax());
        assertEquals(150, service.getProgress());
        assertEquals("晨光花店", BaseApplication.getLoginUser().getShopName());

        // Renaming the shop on the server and then posting a LoginEvent with 200 makes the header
        // load again, which shows as the new name.
        Backend.server().shops.get(shopId).put("shopName", "晨光花店二店");
        EventBus.getDefault().post(new LoginEvent<>(200));
        Backend.await(() -> "晨光花店二店".equals(text(home, R.id.text_mc)));
    }

    @Test
    public void headerSaysWhenTheUserHasNoShop() {
        // A signed-in user without a shop gets the no-shop text in the header, and the login
        // user's id is the phone number.
        Backend.signIn("13800000042");
        MainActivity home = home();
        Backend.await(() -> "未添加门店".equals(text(home, R.id.text_mc)));
        assertEquals("13800000042", BaseApplication.getLoginUser().getUserId());
    }

    @Test
    public void feedShowsCouponsPendingItemsAndArticlesAndLoadsMore() throws InterruptedException {
        String shopId = Backend.shopOwner("13800000043", "晨光花店").getShopId();
        // This single coupon record is what gives the one row asserted in rv_all_activity.
        Backend.record("coupon", shopId, 0, "activityTitle", "新客立减", "rewardNumber", "10", "status", 0);
        for (int i = 0; i < 7; i++) {
            Backend.record("article", null, 0, "articleId", "t" + i, "classification", 1, "titleContent", "拓客案例" + i,
                    "titleUrl", "/t" + i, "createDate", "2026-10-0" + (i + 1) + " 10:00:00");
        }
        MainActivity home = home();
        RecyclerView cases = home.findViewById(R.id.rv_expand_view);
        // The first load must settle at exactly 10 rows; the adapter is null-checked first because
        // it may not be attached on the earliest checks.
        Backend.await(() -> cases.getAdapter() != null && cases.getAdapter().getItemCount() == 10);
        assertEquals("您有 5 个项目未处理", text(home, R.id.tv_untreated));
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_all_activity)).getAdapter().getItemCount());

        NestedScrollView page = home.findViewById(R.id.top_scroll_view);
        // Scrolling by the child's full height reaches the bottom, which loads the next page and
        // brings the feed to 13 rows.
        page.scrollTo(0, page.getChildAt(0).getHeight());
        Backend.await(() -> cases.getAdapter().getItemCount() == 13);
        // a case's ticker shows its entries again after the last
        RecyclerView ticker = Backend.row(cases, 0).findViewById(R.id.auto_poll_recycler);
        int entries = ((BaseQuickAdapter<?, ?>) ticker.getAdapter()).getData().size();
        TextView first = Backend.row(ticker, 0).findViewById(R.id.tv_attention_count);
        // With 3 entries, for example, position 3 must show the same tv_attention_count text as
        // position 0.
        assertEquals(first.getText().toString(), ((TextView) Backend.row(ticker, entries).findViewById(R.id.tv_attention_count)).getText().toString());
        page.scrollTo(0, 0);
        page.scrollTo(0, page.getChildAt(0).getHeight()); // the end again, after a short page: nothing more comes
        // The sleep gives any request from the second scroll time to return, and idling the main
        // looper then runs its callbacks, so a late page would be counted before the assert.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, cases.getAdapter().getItemCount());

        // the cases' tickers page on with the clock, on the home tab and behind another tab
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // No assertion follows; this part fails only if a tick posted during the advanced minute
        // throws, first on the home tab and then after switching tabs.
        home.findViewById(R.id.ll_tab_four).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    /**
     * Clicks a shortcut and returns the class of the activity it started; getNextStartedActivity
     * removes that intent, and a click that starts nothing leaves it null, so getComponent throws.
     */
    private static String opened(MainActivity home, int shortcut) {
        home.findViewById(shortcut).performClick();
        Intent next = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void shortcutsOpenTheirScreensForAShopOnly() {
        // The guest screen is built before anyone signs in but is reused after signIn, so the
        // login state is checked at click time: a guest goes to login, and a user without a shop
        // goes to store creation.
        MainActivity guest = home();
        assertEquals(LoginActivity.class.getName(), opened(guest, R.id.rl_task_distribute));
        Backend.signIn("13800000044");
        assertEquals(CreateStoreActivity.class.getName(), opened(guest, R.id.rl_order_manager));

        Backend.shopOwner("13800000045", "晨光花店");
        // With a shop, each shortcut opens its own screen, while the title bar still leads to
        // store creation.
        MainActivity home = home();
        assertEquals(PostTaskActivity.class.getName(), opened(home, R.id.rl_task_distribute));
        assertEquals(TaskExamineActivity.class.getName(), opened(home, R.id.tv_today_task_detaile));
        assertEquals(PendingTaskActivity.class.getName(), opened(home, R.id.tv_all_task));
        assertEquals(TotalPerformanceActivity.class.getName(), opened(home, R.id.tv_total_performance));
        assertEquals(AllEventsActivity.class.getName(), opened(home, R.id.relative_all_events));
        assertEquals(ReserveManageActivity.class.getName(), opened(home, R.id.rl_order_manager));
        assertEquals(ScanCodeActivity.class.getName(), opened(home, R.id.rl_advise));
        assertEquals(CreateStoreActivity.class.getName(), opened(home, R.id.title_view));
    }

    @Test
    public void merchantsEntryOpensItsWebPage() {
        // No sign-in comes first, so the merchants entry opens for a guest as well, passing its
        // title and URL as intent extras.
        MainActivity home = home();
        home.findViewById(R.id.rl_realname).performClick();
        Intent page = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("招商加盟", page.getStringExtra("title"));
        assertEquals("https://shop.example/#/MerchantsToJoin", page.getStringExtra("url"));
    }
}
