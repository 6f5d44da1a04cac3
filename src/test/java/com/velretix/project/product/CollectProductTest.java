/*
 * Checks the favourites screen against the fake server: the list and its flash-sale badge on a
 * reused row, edit mode with selecting and deleting, and the reload from the first page after a
 * delete past it. Each test adds favourites to the demo user's server state before it launches the
 * screen. The adapter holds two views besides the favourites, so getCount() - 2 is the number of
 * favourites shown, and loadMore taps the 加载更多 view the adapter builds at its last position.
 */
package com.velretix.project.product;

import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.velretix.project.AppTest;
import com.velretix.project.R;
import com.velretix.project.base.volley1.VolleyHelper;
import com.velretix.project.ui.activity.CollectProductActivity;
import com.velretix.server.ShopState;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CollectProductTest extends AppTest {

    /** J46: the server's favourites, newest first; edit, select two, delete ("#"-joined ids); delete with none selected sends no request. */
    @Test
    public void manageCollected() {
        loginDemo();
        ShopState.User demo = demo();
        // Adds favourites 802 and 803, stamped now and now + 1, so both sort ahead of the demo
        // user's one seeded favourite, 801.
        for (int i = 0; i < 2; i++) {
            ShopState.Favorite f = new ShopState.Favorite();
            f.favorite_id = 802 + i;
            f.goods_id = 113 + i;
            f.time = System.currentTimeMillis() + i;
            demo.favorites.add(f);
        }
        CollectProductActivity c = launch(CollectProductActivity.class);
        ListView list = c.findViewById(R.id.collect_product_list);
        // Worked count: 2 added + 1 seeded = 3 favourites shown.
        assertEquals(3, list.getAdapter().getCount() - 2);
        View onSale = row(list, 1); // 快充数据线, on a flash sale; reused for the next row
        assertEquals(View.VISIBLE, onSale.findViewById(R.id.subscriptIv).getVisibility());
        // Passing onSale as the view to reuse makes the adapter rebind it for the next favourite,
        // whose badge must be hidden rather than left visible.
        assertEquals(View.GONE, list.getAdapter().getView(list.getHeaderViewsCount() + 2, onSale, list)
                .findViewById(R.id.subscriptIv).getVisibility());

        click(c.findViewById(R.id.common_right_tv));
        View delete = c.findViewById(R.id.collect_product_delete_tv);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Counts the requests queued while delete is tapped with nothing selected; the listener is
        // removed straight after, so later deletes are not counted.
        AtomicInteger sent = new AtomicInteger();
        RequestQueue.RequestEventListener count = (r, e) -> {
            if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.incrementAndGet();
        };
        VolleyHelper.getInstance().getRequestQueue().addRequestEventListener(count);
        click(delete);
        VolleyHelper.getInstance().getRequestQueue().removeRequestEventListener(count);
        assertEquals(0, sent.get());

        // Children 1 and 2 are the two newest rows, 803 and 802, so only the seeded 801 is left
        // after the delete.
        click(list.getChildAt(1).findViewById(R.id.collect_choice_iv));
        click(list.getChildAt(2).findViewById(R.id.collect_choice_iv));
        click(delete);
        assertEquals("删除成功", toast());
        assertEquals(1, list.getAdapter().getCount() - 2);
        assertEquals(801, demo.favorites.get(0).favorite_id);
    }

    /** J46: a delete after load more shows the list from its first page again; an empty further page keeps the rows. */
    @Test
    public void deleteAfterLoadMore() {
        loginDemo();
        ShopState.User demo = demo();
        // 25 favourites plus the seeded one make 26; goods ids cycle through 101 to 110 by i % 10.
        for (int i = 0; i < 25; i++) {
            ShopState.Favorite f = new ShopState.Favorite();
            f.favorite_id = 900 + i;
            f.goods_id = 101 + i % 10;
            f.time = System.currentTimeMillis() + i;
            demo.favorites.add(f);
        }
        CollectProductActivity c = launch(CollectProductActivity.class);
        ListView list = c.findViewById(R.id.collect_product_list);
        // One load more shows all 26, and the 20 rows after the delete below show that a page
        // holds 20.
        loadMore(list);
        assertEquals(26, rows(list));

        click(c.findViewById(R.id.common_right_tv));
        click(list.getChildAt(1).findViewById(R.id.collect_choice_iv));
        click(c.findViewById(R.id.collect_product_delete_tv));
        assertEquals("删除成功", toast());
        // Worked count: one delete leaves 25, and reloading from the first page shows 20 of them.
        assertEquals(20, rows(list));

        // Drops 10 server entries, leaving 15, so the next page after the 20 already shown comes
        // back empty.
        demo.favorites.subList(0, 10).clear();
        loadMore(list);
        assertEquals(20, rows(list));
        // The 加载更多 view must still be there after the empty page.
        assertTrue(byText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "加载更多") != null);
    }

    /**
     * Builds the adapter's last view afresh, without reusing one, and clicks the view in it whose
     * text is 加载更多.
     */
    private static void loadMore(ListView list) {
        click(byText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "加载更多"));
    }
}
