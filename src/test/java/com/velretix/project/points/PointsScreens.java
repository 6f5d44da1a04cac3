package com.velretix.project.points;

import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.ui.activity.ScoreShopActivity;

/** Helpers of the points tests: the points-shop tabs' lists, and taps and paging in a list. */
abstract class PointsScreens extends AppTest {

    /** The list of a points-shop tab. */
    static ListView list(ScoreShopActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.news_fragment_listview);
        }
        throw new AssertionError(tab + " not shown");
    }

    /** Taps data row i as a user does. */
    static void tapRow(ListView list, int i) {
        int pos = list.getHeaderViewsCount() + i;
        list.performItemClick(row(list, i), pos, list.getItemIdAtPosition(pos));
        Phone.waitReplies();
    }

    /** Clicks the list's "加载更多" footer. */
    static void loadMore(ListView list) {
        click(byText(list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list), "加载更多"));
    }
}
