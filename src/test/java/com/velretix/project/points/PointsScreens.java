package com.velretix.project.points;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.R;
import com.velretix.project.ui.activity.ScoreShopActivity;
import com.velretix.server.ShopState;

import static org.junit.Assert.assertEquals;

/** Helpers of the points tests: the demo user on the server, list rows, texts and the next screen. */
abstract class PointsScreens extends AppTest {
    ShopState.User demo() {
        return server.state().userByToken("demo-token");
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The list of a points-shop tab. */
    static ListView list(ScoreShopActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) return f.getView().findViewById(R.id.news_fragment_listview);
        }
        throw new AssertionError(tab + " not shown");
    }

    /** The data rows a list holds (headers and footers left out). */
    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Data row i of a list, built by the list's own adapter. */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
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

    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next started screen, checked to be cls. */
    static Intent next(Class<? extends Activity> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }
}
