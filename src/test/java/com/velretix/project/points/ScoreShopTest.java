/*
 * Checks the points shop screens against the fake shop server: the shop home with its balance, ad
 * and four tab lists, the points product page in its three price states, the recommended list on a
 * failed reply, and the paged exchange records. Each test changes the server's state through
 * server.state() or demo() before it launches a screen, because the screens ask for their data on
 * launch. The two local helpers sit on the inherited ones: titles reads rows through rows, row and
 * text, and detail wraps launch.
 */
package com.velretix.project.points;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.ui.activity.IntegralRecordActivity;
import com.velretix.project.ui.activity.ScoreAccountsActivity;
import com.velretix.project.ui.activity.ScoreDetailActivity;
import com.velretix.project.ui.activity.ScoreShopActivity;
import com.velretix.project.ui.fragment.IntegralFragment;
import com.velretix.project.ui.fragment.ScoreCouPonFragment;
import com.velretix.project.ui.fragment.ScoreCouponExchangeFragment;
import com.velretix.project.ui.fragment.ScoreRecommedFragment;
import com.velretix.server.ShopServer;
import com.velretix.server.ShopState;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ScoreShopTest extends PointsScreens {
    /**
     * Joins the title of every row with single spaces and trims the trailing one, so rows "a",
     * "b", "c" give "a b c" and an empty list gives "".
     */
    private static String titles(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows(list); i++) sb.append(text(row(list, i), R.id.score_recommnd_title)).append(' ');
        return sb.toString().trim();
    }

    /** J49: the balance and ad on top, each tab lists its kind; a row opens its points product. */
    @Test
    public void fourTabsListTheirKinds() {
        // The demo user's balance is what the header shows as 积分1200.
        loginDemo();
        ScoreShopActivity a = launch(ScoreShopActivity.class);
        assertEquals("积分1200", text(a, R.id.tv_score));
        click(a.findViewById(R.id.index_item_3));
        click(a.findViewById(R.id.index_item_4));
        assertEquals("保温杯 晴雨伞 蓝牙音箱", titles(list(a, ScoreRecommedFragment.class)));
        assertEquals("5元无门槛券 满50减8 满300减50", titles(list(a, ScoreCouPonFragment.class)));
        assertEquals("保温杯 帆布购物袋 晴雨伞", titles(list(a, IntegralFragment.class)));
        ListView cash = list(a, ScoreCouponExchangeFragment.class);
        assertEquals("蓝牙音箱 电动牙刷 颈部按摩仪", titles(cash));
        // The price column of a cash-exchange row shows only the cash part, 49, and not the
        // points.
        assertEquals("49", text(row(cash, 0), R.id.score_recommemd_price));

        // Index 2 is the third cash row, 颈部按摩仪, so its product id 506 must be passed on as the
        // PRODUCT_ID extra.
        tapRow(cash, 2);
        assertEquals("506", started(ScoreDetailActivity.class).getStringExtra(ScoreDetailActivity.PRODUCT_ID));
    }

    /** With no ad in the reply the balance still shows. */
    @Test
    public void balanceWithoutAd() {
        loginDemo();
        // Nulls the first entry of the server's "score" ad list so the reply carries no ad; the
        // header must still be filled in.
        server.state().ads.get("score").set(0, null);
        assertEquals("积分1200", text(launch(ScoreShopActivity.class), R.id.tv_score));
    }

    /**
     * Passes the id under PRODUCT_ID, the same extra the shop list sets when a row is tapped.
     */
    private ScoreDetailActivity detail(String id) {
        return launch(ScoreDetailActivity.class, new Intent(app(), ScoreDetailActivity.class)
                .putExtra(ScoreDetailActivity.PRODUCT_ID, id));
    }

    /** J50: points plus cash (its choice panel also without pictures), points only, and out of stock, where redeeming opens nothing. */
    @Test
    public void productShowsPriceOrOutOfStock() {
        // Must run before detail("504"), since the screen reads the goods on launch; the panel
        // opened below then renders with no pictures.
        server.state().score_goods.get(3).images = null;
        ScoreDetailActivity a = detail("504");
        assertEquals("蓝牙音箱", text(a, R.id.product_detail_title));
        // The page shows the cash with two decimals, ¥49.00+500积分, while the choice panel below
        // shows ¥49+500积分.
        assertEquals("¥49.00+500积分", text(a, R.id.product_detail_price));
        click(a.findViewById(R.id.product_detail_buy_now));
        // The checkout screen gets the product id under the plain key "id", not PRODUCT_ID.
        assertEquals("504", started(ScoreAccountsActivity.class).getStringExtra("id"));
        click(a.findViewById(R.id.product_detail_choice));
        assertEquals("¥49+500积分", text(a, R.id.product_detail_choice_price));

        // A points-only product shows no cash part at all.
        assertEquals("800积分", text(detail("501"), R.id.product_detail_price));

        ScoreDetailActivity gone = detail("502");
        // When out of stock, the buy button's text becomes 商品无货 and a tap starts no screen.
        assertEquals("商品无货", text(gone, R.id.product_detail_buy_now));
        click(gone.findViewById(R.id.product_detail_buy_now));
        assertNull(nextStarted());
    }

    /** J49: a recommended list answered without data stays empty. */
    @Test
    public void recommendWithoutData() {
        // Every score/home request now gets a 500 error, set up before the fragment exists so its
        // first request fails.
        server.on("score/home", r -> ShopServer.fail(500, "服务繁忙"));
        FragmentActivity host = launch(FragmentActivity.class);
        // A bare FragmentActivity hosts the fragment on its own, and commitNow attaches it at once
        // so its request goes out before the wait.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScoreRecommedFragment()).commitNow();
        // Lets the failing reply arrive before the rows are counted.
        Phone.waitReplies();
        assertEquals(0, ((ListView) host.findViewById(R.id.news_fragment_listview)).getCount());
        // The failed reply must leave nothing in the log under the EventBus tag.
        assertTrue(ShadowLog.getLogsForTag("EventBus").isEmpty());
    }

    /** J53: exchange records newest first, 10 a page, the rest on load more. */
    @Test
    public void exchangeRecordsTenAPage() {
        loginDemo();
        // 11 new logs plus the demo user's one earlier log make 12: the first page shows 10 and
        // load more adds the other 2.
        for (int i = 0; i < 11; i++) {
            ShopState.ExchangeLog l = new ShopState.ExchangeLog();
            l.goods_id = 504;
            l.score = 500;
            l.cash = 49;
            // Stamped now, so all 11 sort ahead of the demo user's older log, which ends up last
            // at row 11.
            l.time = System.currentTimeMillis();
            demo().exchange_logs.add(l);
        }
        IntegralRecordActivity a = launch(IntegralRecordActivity.class);
        ListView list = a.findViewById(R.id.listview);
        assertEquals(10, rows(list));
        assertEquals("蓝牙音箱", text(row(list, 0), R.id.item_title));
        assertEquals("49", text(row(list, 0), R.id.item_cash));
        // The cash amount and its unit 元 sit in separate views.
        assertEquals("元", text(row(list, 0), R.id.item_cash_type));

        loadMore(list);
        assertEquals(12, rows(list));
        assertEquals("晴雨伞", text(row(list, 11), R.id.item_title));
        // The last row is the demo user's own earlier record, worth 600 points.
        assertEquals("600", text(row(list, 11), R.id.item_score));
    }
}
