package com.solrinix.app.qianzhicang;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;

import server.AppDriver;
import server.StandInServer;

/**
 * The front-warehouse tests' start: the server stand-in, sign-in as zhangsan, and the 更多 tab's
 * menu entries.
 */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class QzcTestBase {
    protected StandInServer server;
    /** The 更多 tab the last menu entry was opened from. */
    protected Activity more;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer();
        // the scan beep (res/raw/scan_di) plays through the shadow media player
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(100, 0));
    }

    @After
    public void tearDown() {
        AppDriver.stop(server);
    }

    /** Signs in, opens the 更多 tab and taps the menu entry with this title. */
    protected Activity openMenu(String title) {
        Activity home = AppDriver.signIn("zhangsan", "123456");
        more = AppDriver.openTab(home, R.id.rb_more);
        Activity screen = AppDriver.openMenu(more, title);
        assertNotNull(title, screen);
        return screen;
    }

    /** Waits until the activity's list shows this many rows. */
    protected static boolean rows(Activity a, int count) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        boolean ok = AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getChildCount() == count);
        if (!ok) {
            System.out.println("rows: " + (list.getAdapter() == null ? -1 : list.getAdapter().getItemCount()) + " shown " + list.getChildCount() + " h " + list.getHeight() + "\n" + AppDriver.screen(a));
        }
        return ok;
    }

    /** Clicks a view of the list's row. */
    protected static void clickRow(Activity a, int row, int viewId) {
        RecyclerView list = (RecyclerView) a.findViewById(R.id.mRecyclerView);
        android.view.View item = list.getChildAt(row);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    /** Follows the caller into the picker, taps the row with this name and hands the result back. */
    protected static void pick(Activity caller, String name) {
        pick(caller, R.id.lv_query, name);
    }

    /** The same with a picker whose list has this id (NoNetConditionActivity: R.id.listView). */
    protected static void pick(Activity caller, int listId, String name) {
        pick(caller, AppDriver.follow(caller), listId, name);
    }

    /** The same in a picker already followed into. */
    protected static void pick(Activity caller, Activity picker, int listId, String name) {
        android.widget.ListView lv = (android.widget.ListView) picker.findViewById(listId);
        assertTrue(name, AppDriver.waitFor(() -> {
            for (int i = 0; i < lv.getChildCount(); i++) {
                if (AppDriver.findText(lv.getChildAt(i), name) != null) {
                    lv.performItemClick(lv.getChildAt(i), i, i);
                    return true;
                }
            }
            return false;
        }));
        returnTo(caller, picker);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    protected static void returnTo(Activity caller, Activity finished) {
        org.robolectric.shadows.ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), result.getResultCode(), result.getResultIntent());
    }

    /** Reads a code with the full-screen camera (img_scan) and hands it back to the screen. */
    protected static void cameraScan(Activity screen, String code) {
        screen.findViewById(R.id.img_scan).performClick();
        Activity capture = AppDriver.follow(screen);
        ((EditText) capture.findViewById(R.id.et_capture_code)).setText(code);
        capture.findViewById(R.id.btn_capture_ok).performClick();
        returnTo(screen, capture);
    }

    /** Taps 确定 on the confirm dialog on top. */
    protected static void confirm() {
        assertTrue(AppDriver.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Types into the text box and lets the click debouncer pass the next click. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        AppDriver.waitFor(() -> true);
    }

    protected static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }
}
