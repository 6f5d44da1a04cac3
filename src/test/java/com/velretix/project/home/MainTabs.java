package com.velretix.project.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velretix.project.AppTest;
import com.velretix.project.Phone;
import com.velretix.project.ui.activity.MainActivity;

import org.robolectric.android.controller.ActivityController;

/** Runs MainActivity and reads its tabs. */
abstract class MainTabs extends AppTest {
    MainActivity main;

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

    /** Destroys the tab fragment's view and builds it again, as a detach and attach do; the fragment stays. */
    void rebuild(String tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab);
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        Phone.waitReplies();
    }

    void tab(int radioId) {
        click(main.findViewById(radioId));
    }

    /** The short class name of the next started activity, or null. */
    String started() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The load-more footer: visible while there are more pages; its text loads the next one. */
    static ViewGroup footer(ListView list) {
        ListAdapter a = list.getAdapter();
        return (ViewGroup) ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
    }
}
