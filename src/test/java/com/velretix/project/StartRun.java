/*
 * Drives the app from a text console inside Robolectric, keeping its own back stack of activity
 * controllers with the top first. After each input line, the main looper is idled. Then follow
 * turns each newly started intent into a pushed activity or a camera reply and pops finished
 * activities, and print dumps the screen. Commands find views through root, which prefers a
 * showing dialog, then a showing pop-up, then the top activity, and through byId, collect and
 * children, which walk only shown views. The stack and the last printed toast are the only state
 * kept between lines.
 */
package com.velretix.project;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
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
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start runner's body (not a test: Surefire skips it). It starts the shop-server stand-in, launches the
 * launcher (or -Dstart.activity, or the link -Dstart.uri), prints the screen, then takes commands from standard
 * input, one a line: click &lt;id&gt; [n] | click "&lt;text&gt;" | type &lt;id&gt; &lt;text&gt; | enter &lt;id&gt; |
 * scroll &lt;list&gt; | link &lt;uri&gt; | back | wait | quit. An id may end in @n: the n-th visible view with it.
 * It stands in for the phone and its system only: started activities follow their launch modes, and a picture
 * request (ACTION_IMAGE_CAPTURE) is answered as the phone's camera would (a device stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * The head of the deque is the top activity: push, pop and peek all work on the front, so
     * iterating runs from top to bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * print compares the latest toast with this value, so the same toast is not reported again
     * after every command.
     */
    private CharSequence lastToast;

    /**
     * Runs under Robolectric's JUnit runner to get an Android environment. It ends when input ends
     * or quit is read, or follow exits the JVM when the last activity closes.
     */
    @Test
    public void run() throws Exception {
        // The server is started and the app's host pointed at it before any screen can send a
        // request.
        Phone.server();
        // The phone's position, as an emulator's mock location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        // Latitude and longitude come from the start.lat and start.lng properties. A value that is
        // not a number throws NumberFormatException before any screen opens.
        LocationClient.setMockLocation(Double.parseDouble(System.getProperty("start.lat", "22.54")),
                Double.parseDouble(System.getProperty("start.lng", "114.06")));
        // The phone's SD card, mounted with room, with the camera's folder.
        File sdcard = Environment.getExternalStorageDirectory();
        // mkdirs also creates any missing parent directories, so the folder exists before storage
        // is reported as mounted.
        new File(sdcard, Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registering stats for the card path lets StatFs queries on it, such as the one in
        // FileUtils.getSDCardRemainSize, return the registered figures.
        ShadowStatFs.registerStats(sdcard, 1000, 1000, 1000);
        // The QQ / WeChat account that a sign-in reports, as the ShareSDK stand-in's user.
        String openid = System.getProperty("start.openid", "");
        // Without the start.openid property, no sign-in user is registered on either platform.
        if (!openid.isEmpty()) {
            ShareSDK.setSignInUser(QQ.NAME, openid, "QQ用户");
            ShareSDK.setSignInUser(Wechat.NAME, openid, "微信用户");
        }
        String name = System.getProperty("start.activity", "");
        String uri = System.getProperty("start.uri", "");
        // start.uri wins over start.activity, and with neither the package's launcher intent is
        // used. A class named in start.activity must be in the manifest, because open reads its
        // launch mode.
        Intent intent = !uri.isEmpty() ? link(uri)
                : name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager()
                        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        open(intent);
        // Replies to start-up requests are delivered before follow runs, so activities started
        // from those replies are picked up too.
        Phone.waitReplies();
        follow();
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Each command is echoed with a "> " prefix, so the output shows which dump followed which
        // command.
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            // A failing command is printed with a "! " prefix and the loop goes on, so one bad id
            // does not end the session. A ClassNotFoundException from command is not caught here
            // and ends the run.
            try {
                command(line);
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // Only pending main-thread work runs here. Replies still in flight show up after a
            // later wait command, or when follow opens or resumes an activity and waits for them.
            Phone.idle();
            follow();
            print();
        }
    }

    /** A link as the system resolves it: ACTION_VIEW with that data, to the activity whose filter takes it. */
    private static Intent link(String uri) {
        // The new-task flag matches a link arriving from outside the app. resolveActivity returns
        // the best matching filter, and setting its class explicitly gives open a component to
        // read the launch mode from.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (target == null) throw new IllegalArgumentException("no activity takes " + uri);
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    /**
     * Starts an activity as Android does: singleTask, singleTop and the intent's CLEAR_TOP / SINGLE_TOP bring an
     * existing instance forward (closing what stands above it) and hand it the intent in onNewIntent.
     */
    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        // open needs an explicit component; follow and link only pass intents that have one.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int mode;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("not in the manifest: " + cls.getName());
        }
        // Any launch mode other than standard acts as single-top here, as does the SINGLE_TOP
        // flag. Clear-top comes from singleTask, singleInstance or the CLEAR_TOP flag. For
        // example, a singleTask activity with two others above it gets both: the two are closed
        // and it receives onNewIntent.
        boolean singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean clearTop = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        ActivityController<? extends Activity> existing = null;
        // Searches from the top down for a live instance of the same class. Finishing instances
        // are skipped because follow may not have popped them yet.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                existing = c;
                break;
            }
        }
        // An instance is reused when clear-top finds it anywhere in the stack, or when single-top
        // finds it already on top. Otherwise a new instance is pushed, even if the class is
        // already on the stack.
        if (existing != null && (clearTop || (singleTop && existing == stack.peek()))) {
            boolean resumed = existing == stack.peek();
            // Pausing the current top first keeps pause, stop and destroy in order for it, since
            // close begins at stop; activities below it are already stopped.
            if (!resumed) stack.peek().pause();
            while (stack.peek() != existing) close(stack.pop());
            if (singleTop) {
                existing.newIntent(intent);
                // An instance that was not on top had been stopped, so it is restarted and resumed
                // after taking the intent. One already on top stays resumed and only receives the
                // intent.
                if (!resumed) existing.restart().resume();
                return;
            }
            close(stack.pop()); // CLEAR_TOP on a standard activity: Android starts it anew
        } else if (!stack.isEmpty()) {
            // The covered activity is paused and stopped before the new one is built, so only the
            // pushed activity stays resumed.
            stack.peek().pause().stop();
        }
        // setup runs the start-up lifecycle up to resumed, and visible shows the window so its
        // views report isShown for collect, find and dump.
        stack.push(Robolectric.buildActivity(cls, intent).setup().visible());
    }

    /** Finishes and destroys an activity that was paused or stopped. */
    private static void close(ActivityController<? extends Activity> c) {
        c.get().finish();
        c.stop().destroy();
    }

    /** The phone's camera: writes a small picture to EXTRA_OUTPUT and answers RESULT_OK. */
    private void camera() {
        // The top activity is the one that asked for the picture, and its pending request must
        // carry an EXTRA_OUTPUT Uri for the write below.
        ShadowActivity.IntentForResult request = shadowOf(top()).getNextStartedActivityForResult();
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
            // A blank 40 by 40 RGB picture is encoded as PNG into the stream that the content
            // resolver opens for that Uri.
            ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("(camera: picture taken)");
        // The reply reuses the request's own intent, so the activity gets back the request code it
        // used.
        shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    /**
     * Callers expect the stack to be non-empty.
     */
    private Activity top() {
        return stack.peek().get();
    }

    /** Opens activities that were started, closes finished ones and hands their results back. */
    private void follow() throws ClassNotFoundException {
        // Allows at most 20 rounds. Each round handles one started intent or one finished activity
        // and then starts over, so chains such as a screen that starts another from onCreate are
        // followed until nothing changes.
        for (int guard = 0; guard < 20; guard++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A picture request is answered in place rather than opened, so it never reaches the
            // stack.
            if (next != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                camera();
                Phone.waitReplies();
                continue;
            }
            // getNextStartedActivity has already consumed the intent, so an intent without a
            // component, other than a picture request, is dropped here.
            if (next != null && next.getComponent() != null) {
                open(next);
                Phone.waitReplies();
                continue;
            }
            // A finished top is popped and torn down before its result is handed to the activity
            // now exposed.
            if (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                // Keeps the finished activity's shadow so its setResult code and intent can still
                // be read after its controller leaves the stack.
                ShadowActivity finished = shadowOf(done.get());
                done.pause().stop().destroy();
                if (stack.isEmpty()) {
                    System.out.println("(no activity left)");
                    // Closing the last activity ends the whole process with exit status 0.
                    System.exit(0);
                }
                // Only a pending for-result request on the exposed activity receives the result;
                // without one, the result is discarded.
                ShadowActivity.IntentForResult request = shadowOf(top()).getNextStartedActivityForResult();
                if (request != null) {
                    shadowOf(top()).receiveResult(request.intent, finished.getResultCode(), finished.getResultIntent());
                }
                // The exposed activity was stopped when it was covered, so it is restarted and
                // resumed after the result is delivered, keeping onActivityResult before onResume.
                stack.peek().restart().resume();
                Phone.waitReplies();
                continue;
            }
            // Reached once a round finds no started intent and a top activity that is not
            // finishing.
            return;
        }
    }

    /**
     * Runs one command line; text matching is exact against a TextView's whole text.
     */
    private void command(String line) throws ClassNotFoundException {
        if (line.equals("back")) {
            top().onBackPressed();
        } else if (line.equals("wait")) {
            Phone.waitReplies();
        } else if (line.startsWith("click \"")) {
            // The text runs to the last double quote, so inner quotes are kept, and a line with no
            // closing quote throws and is printed by run. A matched label is then replaced by its
            // nearest clickable ancestor, or by the outermost view when none is clickable.
            View view = find(root(), line.substring(7, line.lastIndexOf('"')));
            while (view != null && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            if (view == null) throw new IllegalArgumentException("no such text");
            tap(view);
        } else if (line.startsWith("click ")) {
            // "click list 3" taps row 3 of list, counted from 0, and any fourth word is ignored. A
            // row that is not a number throws NumberFormatException.
            String[] parts = line.split("\\s+");
            View view = byId(parts[1]);
            if (parts.length < 3) {
                tap(view);
            } else {
                clickRow(view, Integer.parseInt(parts[2]));
            }
        } else if (line.startsWith("type ")) {
            // Splitting into at most three parts keeps spaces in the typed text, so "type note two
            // words" sets "two words". The text replaces the field's content in one step rather
            // than through key presses.
            String[] parts = line.split("\\s+", 3);
            ((EditText) byId(parts[1])).setText(parts.length > 2 ? parts[2] : "");
        } else if (line.startsWith("enter ")) {
            // Focus is set both on the view and in the activity's shadow, so code reading the
            // current focus sees this field, and then a full enter press (down and up) is sent to
            // it.
            View field = byId(line.substring(6).trim());
            field.requestFocus();
            shadowOf(top()).setCurrentFocus(field);
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        } else if (line.startsWith("scroll ")) {
            View list = byId(line.substring(7).trim());
            // Targets the last adapter position. An empty adapter gives -1, and scrollTo returns
            // at once when the list shows no children.
            scrollTo(list, list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() - 1
                    : ((AdapterView<?>) list).getCount() - 1);
        } else if (line.startsWith("link ")) {
            // A console link goes through the same launch-mode handling as a started intent, so an
            // existing singleTask screen receives it in onNewIntent.
            open(link(line.substring(5).trim()));
            Phone.waitReplies();
        } else {
            throw new IllegalArgumentException("unknown command");
        }
    }

    /** A finger's tap: a view that is not enabled takes none. */
    private static void tap(View view) {
        if (view.isEnabled()) view.performClick();
        else System.out.println("(not enabled)");
    }

    /** Drags a list, half its height at a time, until row n is laid out, as a finger would. */
    private static void scrollTo(View list, int n) {
        // Allows at most 500 drags. A list without children, or a view that is neither an
        // AbsListView nor a RecyclerView, is left as it is.
        for (int guard = 0; guard < 500 && list instanceof ViewGroup && ((ViewGroup) list).getChildCount() > 0; guard++) {
            int first, last;
            if (list instanceof AbsListView) {
                first = ((AbsListView) list).getFirstVisiblePosition();
                last = ((AbsListView) list).getLastVisiblePosition();
            } else if (list instanceof RecyclerView) {
                RecyclerView recycler = (RecyclerView) list;
                first = recycler.getChildAdapterPosition(recycler.getChildAt(0));
                last = recycler.getChildAdapterPosition(recycler.getChildAt(recycler.getChildCount() - 1));
            } else {
                return;
            }
            // For a list 800 px tall showing rows 0 to 5, asking for row 9 drags down 400 px a
            // round until 9 lies between the first and last visible positions. A target above the
            // first row drags upward instead.
            if (n >= first && n <= last) return;
            // Math.max keeps the step at 1 px or more when the list has no height yet.
            int dy = (n < first ? -1 : 1) * Math.max(1, list.getHeight() / 2);
            // An AbsListView moves its rows through scrollListBy; a RecyclerView turns scrollBy
            // into a scroll of its layout manager.
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(dy);
            else list.scrollBy(0, dy);
        }
    }

    /**
     * Scrolls first so that row n is laid out before it is tapped.
     */
    private void clickRow(View view, int n) {
        scrollTo(view, n);
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            // An AdapterView indexes its children from the first visible position, so row 12 with
            // rows 10 onward shown is child 2. Positions include header rows.
            View row = list.getChildAt(n - list.getFirstVisiblePosition());
            // A row with its own click listener takes the tap, as on a phone.
            if (row.hasOnClickListeners()) tap(row);
            else list.performItemClick(row, n, list.getItemIdAtPosition(n));
        } else if (view instanceof ViewPager) {
            ((ViewPager) view).setCurrentItem(n);
        } else if (view instanceof RecyclerView) {
            // The row must have been laid out by scrollTo, or no holder is found for position n.
            RecyclerView.ViewHolder holder = ((RecyclerView) view).findViewHolderForAdapterPosition(n);
            tap(holder.itemView);
        } else {
            // Any other group counts as a plain container, and its n-th child, counted from 0, is
            // tapped.
            tap(((ViewGroup) view).getChildAt(n));
        }
    }

    /** The view with this id, or with "id@n" the n-th visible one (from 1), the shown pager page's first. */
    private View byId(String name) {
        // For "title@2", the id part is title and the second shown match in depth-first order is
        // returned. Without @, the first match is used, and @0 or a number past the matches is
        // rejected.
        int at = name.indexOf('@');
        List<View> found = new ArrayList<>();
        collect(root(), at < 0 ? name : name.substring(0, at), found);
        int n = at < 0 ? 1 : Integer.parseInt(name.substring(at + 1));
        if (n < 1 || n > found.size()) throw new IllegalArgumentException("no view " + name);
        return found.get(n - 1);
    }

    private void collect(View view, String id, List<View> found) {
        // A hidden view is skipped together with its whole subtree, so only what is on screen can
        // match.
        if (!view.isShown()) return;
        // Matching uses the id's entry name alone, without its package.
        if (id.equals(idName(view))) found.add(view);
        if (view instanceof ViewGroup) {
            for (View child : children((ViewGroup) view)) collect(child, id, found);
        }
    }

    /** A group's children in order; a pager's shown page (laid out nearest its current item's place) first. */
    private static List<View> children(ViewGroup group) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) children.add(group.getChildAt(i));
        if (group instanceof ViewPager) {
            // With pages one pager-width wide, x is where the current page's left edge sits: page
            // 2 of a 1080 px pager is at 2160. Sorting children by distance from x puts the shown
            // page first, so "id@1" resolves inside it.
            int x = ((ViewPager) group).getCurrentItem() * group.getWidth();
            // List.sort is stable, so children at equal distance keep their layout order.
            children.sort((a, b) -> Integer.compare(Math.abs(a.getLeft() - x), Math.abs(b.getLeft() - x)));
        }
        return children;
    }

    /** The front-most window: an open dialog, an open pop-up, or the activity. */
    private View root() {
        // A showing dialog is checked first, then a showing pop-up, and only the latest of each is
        // considered. Ids and texts therefore resolve inside whatever covers the activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) return popup.getContentView();
        return top().getWindow().getDecorView();
    }

    /**
     * Depth-first search, shown pager page first, for the first shown TextView whose entire text
     * equals the given text; partial matches do not count.
     */
    private View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (View child : children((ViewGroup) view)) {
                View found = find(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Gives the short entry name, so dump prints "#title" for an id named title and byId accepts
     * that same name.
     */
    private static String idName(View view) {
        int pkg = view.getId() >>> 24; // the app's ids and the framework's; none, or one set in code, have no name
        if (pkg != 0x7f && pkg != 0x01) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * The activity is dumped even when a dialog or pop-up covers it, and those are printed after
     * it, indented one level.
     */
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
        // Only the text is compared, so showing a toast with the same text again is not reported.
        if (toast != null && !toast.equals(lastToast)) System.out.println("-- toast \"" + toast + "\"");
        lastToast = toast;
    }

    private void dump(View view, int depth) {
        // Hidden views are left out together with their subtrees.
        if (!view.isShown()) return;
        StringBuilder line = new StringBuilder();
        String id = idName(view);
        if (id != null) line.append('#').append(id).append(' ');
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) line.append('"').append(text.getText()).append("\" ");
            else if (text.getHint() != null) line.append("hint \"").append(text.getHint()).append("\" ");
        }
        // Check boxes, switches and other Checkable views show [x] or [ ].
        if (view instanceof Checkable) line.append(((Checkable) view).isChecked() ? "[x] " : "[ ] ");
        // A WebView shows the last URL it was asked to load, as its Robolectric shadow records it.
        if (view instanceof WebView) line.append("url \"").append(shadowOf((WebView) view).getLastLoadedUrl()).append("\" ");
        if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            line.append("rows=").append(((AdapterView<?>) view).getAdapter().getCount()).append(' ');
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            line.append("rows=").append(((RecyclerView) view).getAdapter().getItemCount()).append(' ');
        }
        // A group with nothing to show (no id, no rows) is not printed, and its children take its
        // depth, which flattens layout wrappers. A bare layout at depth 1 holding a button prints
        // the button at depth 1. Leaf views, even an empty TextView, always print their class
        // name.
        boolean plain = line.length() == 0 && view instanceof ViewGroup;
        if (!plain) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + " " + line.toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (View child : children((ViewGroup) view)) dump(child, plain ? depth : depth + 1);
        }
    }
}
