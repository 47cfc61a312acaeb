package com.solrinix.app.finance;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solrinix.zhichengsoft.R;

import org.junit.After;
import org.junit.Before;

import server.AppDriver;
import server.StandInServer;

/** Starts the server stand-in and signs in, as the finance screens' tests need; a tall phone shows whole lists. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1400dp")
public abstract class FinanceTestBase {
    protected StandInServer server;
    protected Activity home;

    @Before
    public void signIn() throws Exception {
        server = AppDriver.startServer();
        home = AppDriver.signIn("zhangsan", "123456");
    }

    @After
    public void stop() {
        AppDriver.stop(server);
    }

    /** Opens the finance tab's menu entry with this title. */
    protected Activity menu(String title) {
        return AppDriver.openMenu(AppDriver.openTab(home, R.id.rb_three), title);
    }

    /** Hands the finished child's result to the activity that started it for a result. */
    protected static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppDriver.waitFor(() -> true);
        // a result may reload the parent: wait for its answer before the next step
        AppDriver.waitFor(() -> !((com.solrinix.app.BaseActivity) parent).myProgressDialog.isShowing());
    }

    /** Ticks the balance screen's first balance, uses this much of it and takes it back to the form. */
    protected static void useBalance(Activity form, Activity balance, String amount) {
        RecyclerView rows = balance.findViewById(R.id.mRecyclerView);
        rows.getChildAt(0).findViewById(R.id.cb_check).performClick();
        AppDriver.waitFor(() -> rows.getChildAt(0).findViewById(R.id.et_input).isEnabled());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_input)).setText(amount);
        click(balance, R.id.btnSave);
        back(form, balance);
    }

    /** Taps the row at position of the screen's list. */
    protected static void tapRow(Activity activity, int id, int position) {
        RecyclerView rv = activity.findViewById(id);
        AppDriver.waitFor(() -> rv.getChildCount() > position);
        rv.getChildAt(position).performClick();
    }

    /** Taps the view, searches the picker it opens for the name and takes the first row. */
    protected static void pick(Activity parent, int viewId, String name) {
        click(parent, viewId);
        Activity picker = AppDriver.follow(parent);
        android.widget.ListView list = picker.findViewById(R.id.lv_query);
        ((EditText) picker.findViewById(R.id.et_input)).setText(name);
        picker.findViewById(R.id.btn_search).performClick();
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        back(parent, picker);
    }

    /** Taps the date view and picks the day (month from 1) in the date dialog it opens. */
    protected static void pickDate(Activity activity, int id, int year, int month, int day) {
        click(activity, id);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((android.widget.DatePicker) shadowOf(dialog).getView()).updateDate(year, month - 1, day);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    protected static boolean shows(Activity activity, String text) {
        return AppDriver.waitFor(() -> AppDriver.screen(activity).contains(text));
    }

    /** Lets the looper run first: ButterKnife drops a second click posted in the same frame. */
    protected static void click(Activity activity, int id) {
        AppDriver.waitFor(() -> true);
        View v = activity.findViewById(id);
        v.performClick();
    }
}
