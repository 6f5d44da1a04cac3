/*
 * Tests the message screen against the demo user's server messages. oldNotices adds 20 read system
 * notices with ids 2000 to 2019 so the first page is full. The tests then page through the
 * footer's load-more item and tap rows through tap, which waits for the server's replies. They
 * check read flags and the red points on the group titles.
 */
package com.velretix.project.account;

import android.view.View;
import android.widget.ListView;

import com.velretix.project.R;
import com.velretix.project.Phone;
import com.velretix.project.ui.activity.MsgActivity;
import com.velretix.project.ui.activity.OrderDetailActivity;
import com.velretix.server.ShopState;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MsgTest extends Screens {

    /** J44: a group's messages newest first, 20 a page; a tap marks one read, an order message opens its order. */
    @Test
    public void messages() {
        loginDemo();
        ShopState.User demo = demo();
        oldNotices(demo);
        MsgActivity msg = launch(MsgActivity.class);
        ListView list = msg.findViewById(R.id.msg_listView);
        View page = msg.getWindow().getDecorView();
        // The first page stops at 20 rows although the group holds more.
        assertEquals(20, rows(list));
        // Each red point shows that group's unread count, one apiece here, since the added notices
        // are already read.
        assertEquals("1", text(page, R.id.msg_system_red_point));
        assertEquals("1", text(page, R.id.msg_order_red_point));
        ArrayList<View> more = new ArrayList<>();
        // the footer, past the last row
        list.getAdapter().getView(list.getCount() - 1, null, list).findViewsWithText(more, "加载更多", View.FIND_VIEWS_WITH_TEXT);
        click(more.get(0));
        // Load more appends the remaining 2 system messages, making 22.
        assertEquals(22, rows(list));

        // Marking the only unread system message read hides the system red point.
        tap(list, 2);
        assertTrue(demo.messages.get(0).is_read);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.msg_system_red_point).getVisibility());

        click(msg.findViewById(R.id.msg_order_title));
        // Switching to the order group reloads the list with its 2 messages.
        assertEquals(2, rows(list));
        tap(list, 1);
        // Tapping an order message opens its order and marks it read, which hides the order red
        // point.
        started(OrderDetailActivity.class);
        assertTrue(demo.messages.get(2).is_read);
        assertEquals(View.INVISIBLE, page.findViewById(R.id.msg_order_red_point).getVisibility());
    }

    /** J44: a load-more page that comes back empty keeps the messages shown and ends the footer's loading. */
    @Test
    public void emptyMorePageKeepsMessages() {
        loginDemo();
        ShopState.User demo = demo();
        oldNotices(demo);
        ListView list = launch(MsgActivity.class).findViewById(R.id.msg_listView);
        // Removed after the first page is shown, so the load-more request finds nothing beyond it.
        demo.messages.removeIf(m -> m.msg_id >= 2018);
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        click(byText(footer, "加载更多"));
        assertEquals(20, rows(list));
        // The footer still offers load more, showing its loading state ended without losing rows.
        assertTrue(byText(footer, "加载更多") != null);
    }

    private static void tap(ListView list, int position) {
        // The item id passed equals the position, and no row view is needed.
        list.performItemClick(null, position, position);
        // Waits for the read request's reply so the server flags and red points are updated before
        // the asserts.
        Phone.waitReplies();
    }

    /** 20 read system notices, older than the seeded ones: a full first page. */
    private static void oldNotices(ShopState.User demo) {
        for (int i = 0; i < 20; i++) {
            ShopState.Msg m = new ShopState.Msg();
            // Ids 2000 to 2019, below the seeded messages' ids, so newest-first puts these last.
            m.msg_id = 2000 + i;
            m.group = "system";
            m.type = "activity";
            m.content = "旧通知" + i;
            // Already read, so they add nothing to the red-point counts.
            m.is_read = true;
            demo.messages.add(m);
        }
    }
}
