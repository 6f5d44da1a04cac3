package com.velretix.project.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.ui.activity.MainActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Runs MainActivity and reads its tabs; every screen opened here is destroyed after the test. */
abstract class MainTabs extends AppTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    MainActivity main;

    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) c.destroy();
    }

    <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().visible();
        opened.add(c);
        Phone.waitReplies();
        return c;
    }

    ActivityController<MainActivity> openMain(Intent intent) {
        ActivityController<MainActivity> c = open(MainActivity.class, intent);
        main = c.get();
        return c;
    }

    ActivityController<MainActivity> openMain() {
        return openMain(new Intent(app(), MainActivity.class));
    }

    /** A view of the tab fragment with this tag (home, category, news, me). */
    <V extends View> V view(String tab, int id) {
        return main.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(id);
    }

    String text(String tab, int id) {
        return ((TextView) view(tab, id)).getText().toString();
    }

    void tab(int radioId) {
        click(main.findViewById(radioId));
    }

    String started() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Row i of a list's own adapter (the header row left out), bound afresh. */
    static View row(ListView list, int i) {
        ListAdapter a = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        return a.getView(i, null, list);
    }

    static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static String rowText(ListView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** The load-more footer: visible while there are more pages; its text loads the next one. */
    static ViewGroup footer(ListView list) {
        ListAdapter a = list.getAdapter();
        return (ViewGroup) ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
    }
}
