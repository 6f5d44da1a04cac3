package com.velretix.project.points;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.velretix.project.R;
import com.velretix.project.ui.activity.CheckInActivity;
import com.velretix.project.ui.activity.LoginActivity;
import com.velretix.project.ui.activity.PrizedActivity;
import com.velretix.project.ui.view.GuaGuaKa;
import com.velretix.project.Phone;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CheckInTest extends PointsScreens {
    private CheckInActivity open(int from) {
        return launch(CheckInActivity.class, new Intent(app(), CheckInActivity.class).putExtra("from", from));
    }

    /** J47: from home the title is 签到; a check-in adds the daily points and logs them; a second one the same day is refused. */
    @Test
    public void checkInOnceADay() {
        loginDemo();
        CheckInActivity a = open(1);
        assertEquals("签到", text(a, R.id.common_title_tv));
        assertEquals("1200", text(a, R.id.check_in_all_integral_tv));

        click(a.findViewById(R.id.check_in_submit_tv));
        assertEquals("已签到", toast());
        assertEquals("1205", text(a, R.id.check_in_all_integral_tv));
        assertEquals("已完成", text(a, R.id.check_in_submit_tv));
        View first = row(a.findViewById(R.id.check_in_listview), 0);
        assertEquals("+5", text(first, R.id.integral_item_detail));
        assertEquals("每日签到", text(first, R.id.integral_item_title));
        assertEquals(1205, demo().score);
        assertTrue(demo().sign_days.contains(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));

        click(a.findViewById(R.id.check_in_submit_tv));
        assertEquals("今日已签到", toast());
        assertEquals(1205, demo().score);
    }

    /** J47: the seventh check-in in a row adds the streak bonus to the daily points. */
    @Test
    public void seventhDayInARowAddsBonus() {
        loginDemo();
        for (int d = 1; d <= 6; d++) {
            demo().sign_days.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - d * 86400000L)));
        }
        click(open(1).findViewById(R.id.check_in_submit_tv));
        assertEquals(1225, demo().score);
    }

    /** J47: a visitor's check-in opens login, marked to come back to the check-in. */
    @Test
    public void visitorCheckInOpensLogin() {
        CheckInActivity a = open(1);
        click(a.findViewById(R.id.check_in_submit_tv));
        assertEquals("checkin", started(LoginActivity.class).getStringExtra("from"));
    }

    /** J48: from Me the title is 积分; the points log comes newest first, 20 a page, more on load more. */
    @Test
    public void pointsLogPages() {
        loginDemo();
        shoppingRewards();
        CheckInActivity a = open(2);
        assertEquals("积分", text(a, R.id.common_title_tv));
        ListView list = a.findViewById(R.id.check_in_listview);
        assertEquals(20, rows(list));
        assertEquals("+25", text(row(list, 0), R.id.integral_item_detail));

        list.setSelection(12);
        Phone.idle();
        int top = list.getFirstVisiblePosition();
        assertTrue(top > 0);
        loadMore(list);
        assertEquals(28, rows(list));
        assertEquals("+1000", text(row(list, 27), R.id.integral_item_detail));
        // paging keeps the list where the user scrolled it
        Phone.idle();
        assertEquals(top, list.getFirstVisiblePosition());
    }

    /** J48: a load-more page that comes back empty keeps the rows shown and ends the footer's loading. */
    @Test
    public void emptyMorePageKeepsLog() {
        loginDemo();
        shoppingRewards();
        ListView list = open(2).findViewById(R.id.check_in_listview);
        demo().score_log.subList(0, 8).clear();
        loadMore(list);
        assertEquals(20, rows(list));
        assertTrue(byText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "加载更多") != null);
    }

    /** J48b: the lottery header opens the scratch card; scratching it shows the prize; the back arrow leaves. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scratchCardFromCheckIn() throws Exception {
        loginDemo();
        click(open(1).findViewById(R.id.ll_prized));
        PrizedActivity p = follow(PrizedActivity.class);
        click(p.findViewById(R.id.ll_prized_begin));
        View card = ((android.view.ViewGroup) p.findViewById(R.id.ll_view)).getChildAt(0);
        scratch(card, () -> p.findViewById(R.id.ll_prized_success).getVisibility() == View.VISIBLE);
        assertEquals("刮卡成功", toast());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_prized_success).getVisibility());
        assertTrue(byText(p.findViewById(R.id.ll_prized_success), "恭喜您中了20积分") != null);
        click(p.findViewById(R.id.common_back_iv));
        assertTrue(p.isFinishing());

        // a new card calls back on the UI thread, where a handler may update views
        click(p.findViewById(R.id.ll_prized_success));
        GuaGuaKa fresh = (GuaGuaKa) ((android.view.ViewGroup) p.findViewById(R.id.ll_view)).getChildAt(0);
        AtomicReference<Boolean> onUiThread = new AtomicReference<>();
        fresh.setCallBack(() -> onUiThread.set(Looper.myLooper() == Looper.getMainLooper()));
        scratch(fresh, () -> onUiThread.get() != null);
        assertEquals(Boolean.TRUE, onUiThread.get());
        // a parent that leaves its size open (a scroll view) measures the card 0 by 0
        fresh.measure(0, 0);
    }

    /** Scratches the card from top to bottom, the screen redrawing it before the finger lifts, then runs the screen until done. */
    /** 25 new 购物奖励 entries (+1 to +25) in the demo user's points log. */
    private void shoppingRewards() {
        for (int i = 1; i <= 25; i++) {
            ShopState.ScoreLog l = new ShopState.ScoreLog();
            l.score_change = i;
            l.type_name = "购物奖励";
            l.time = System.currentTimeMillis();
            demo().score_log.add(l);
        }
    }

    private static void scratch(View card, BooleanSupplier done) throws InterruptedException {
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (int y = 0; y <= card.getHeight(); y += 10) {
            float x = (y / 10) % 2 == 0 ? card.getWidth() : 0;
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        card.draw(new Canvas(Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888)));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, card.getHeight(), 0));
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            Phone.idle();
        }
    }
}
