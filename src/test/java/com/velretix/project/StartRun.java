package com.velretix.project;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner's body (not a test: Surefire skips it). It starts the shop-server stand-in, launches the
 * launcher (or -Dstart.activity), prints the screen, then takes commands from standard input, one a line:
 * click &lt;id&gt; [n] | click "&lt;text&gt;" | type &lt;id&gt; &lt;text&gt; | back | wait | quit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        Phone.server();
        // The phone's position, as an emulator's mock location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        LocationClient.setMockLocation(Double.parseDouble(System.getProperty("start.lat", "22.54")),
                Double.parseDouble(System.getProperty("start.lng", "114.06")));
        // The QQ / WeChat account that a sign-in reports, as the ShareSDK stand-in's user.
        String openid = System.getProperty("start.openid", "");
        if (!openid.isEmpty()) {
            ShareSDK.setSignInUser(QQ.NAME, openid, "QQ用户");
            ShareSDK.setSignInUser(Wechat.NAME, openid, "微信用户");
        }
        String name = System.getProperty("start.activity", "");
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        open(intent);
        Phone.waitReplies();
        follow();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            Phone.idle();
            follow();
            print();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup().visible());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Opens activities that were started, closes finished ones and hands their results back. */
    private void follow() throws ClassNotFoundException {
        for (int guard = 0; guard < 20; guard++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                open(next);
                Phone.waitReplies();
                continue;
            }
            if (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(no activity left)");
                    System.exit(0);
                }
                ShadowActivity.IntentForResult request = shadowOf(top()).getNextStartedActivityForResult();
                if (request != null) {
                    shadowOf(top()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                }
                stack.peek().restart().resume();
                Phone.waitReplies();
                continue;
            }
            return;
        }
    }

    private void command(String line) {
        if (line.equals("back")) {
            top().onBackPressed();
        } else if (line.equals("wait")) {
            Phone.waitReplies();
        } else if (line.startsWith("click \"")) {
            View view = find(root(), line.substring(7, line.lastIndexOf('"')), true);
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (view == null) throw new IllegalArgumentException("no such text");
            view.performClick();
        } else if (line.startsWith("click ")) {
            String[] parts = line.split("\\s+");
            View view = byId(parts[1]);
            if (parts.length < 3) {
                view.performClick();
            } else {
                clickRow(view, Integer.parseInt(parts[2]));
            }
        } else if (line.startsWith("type ")) {
            String[] parts = line.split("\\s+", 3);
            ((EditText) byId(parts[1])).setText(parts.length > 2 ? parts[2] : "");
        } else {
            throw new IllegalArgumentException("unknown command");
        }
    }

    private void clickRow(View view, int n) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            // A row with its own click listener takes the tap, as on a phone.
            if (row.hasOnClickListeners()) row.performClick();
            else list.performItemClick(row, n, list.getItemIdAtPosition(n));
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n);
        } else if (view instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(n);
            holder.itemView.performClick();
        } else {
            ((ViewGroup) view).getChildAt(n).performClick();
        }
    }

    private View byId(String name) {
        View view = find(root(), name, false);
        if (view == null) throw new IllegalArgumentException("no view " + name);
        return view;
    }

    /** The front-most window: an open dialog, an open pop-up, or the activity. */
    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        return top().getWindow().getDecorView();
    }

    private View find(View view, String key, boolean byText) {
        if (!view.isShown()) return null;
        if (byText ? view instanceof TextView && key.contentEquals(((TextView) view).getText()) : key.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, byText);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        int pkg = view.getId() >>> 24; // the app's ids and the framework's; none, or one set in code, have no name
        if (pkg != 0x7f && pkg != 0x01) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    private void print() {
        System.out.println("== " + top().getClass().getSimpleName());
        dump(top().getWindow().getDecorView(), 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("-- dialog");
            dump(dialog.getWindow().getDecorView(), 1);
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("-- pop-up");
            dump(popup.getContentView(), 1);
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast \"" + toast + "\"");
        lastToast = toast;
    }

    private void dump(View view, int depth) {
        if (!view.isShown()) return;
        StringBuilder line = new StringBuilder();
        String id = idName(view);
        if (id != null) line.append('#').append(id).append(' ');
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) line.append('"').append(text.getText()).append("\" ");
            else if (text.getHint() != null) line.append("hint \"").append(text.getHint()).append("\" ");
        }
        if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? "[x] " : "[ ] ");
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            line.append("rows=").append(((AdapterView<?>) view).getAdapter().getCount()).append(' ');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line.append("rows=").append(((RecyclerView) view).getAdapter().getItemCount()).append(' ');
        }
        boolean plain = line.length() == 0 && view instanceof ViewGroup;
        if (!plain) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), plain ? depth : depth + 1);
        }
    }
}
