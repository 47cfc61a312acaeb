// The start command's host: runs the app under Robolectric (playing the phone) against the server
// stand-in, as a launcher starts it: splash, privacy dialog, sign-in, home; then, if a menu entry's
// title is given (-Dstart.menu), opens that entry's screen. Prints what each screen shows.
package server;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.solrinix.app.SplashActivity;
import com.solrinix.zhichengsoft.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(Integer.getInteger("start.port", 12603));
        try {
            Activity splash = AppDriver.start(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.solrinix.zhichengsoft", SplashActivity.class.getName()));
            AppDriver.waitFor(() -> AppDriver.latestDialog() != null);
            System.out.println(AppDriver.screen(splash));
            Dialog privacy = AppDriver.latestDialog();
            if (privacy != null) {
                privacy.findViewById(R.id.diy_dialog_ok).performClick();
            }
            Activity login = AppDriver.follow(splash);
            System.out.println(AppDriver.screen(login));
            ((EditText) login.findViewById(R.id.et_user_name)).setText(System.getProperty("start.user", "zhangsan"));
            ((EditText) login.findViewById(R.id.et_password)).setText(System.getProperty("start.password", "123456"));
            login.findViewById(R.id.btn_login).performClick();
            Activity home = AppDriver.follow(login);
            if (home == null) {
                System.out.println(AppDriver.screen(login) + "toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            System.out.println(AppDriver.screen(home));
            String menu = System.getProperty("start.menu", "");
            if (!menu.isEmpty()) {
                open(home, menu);
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's first answers from the server arrive before it is printed. */
    private static void settle() {
        long end = System.currentTimeMillis() + 2000;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Finds the menu entry on the home screen or behind a tab, and taps it; on the mall home, a tab or an entry of 我的. */
    private static void open(Activity home, String title) {
        if (home.findViewById(R.id.tab_widget) != null) {
            View tab = AppDriver.findText(home.findViewById(R.id.tab_widget), title);
            AppDriver.findText(home.findViewById(R.id.tab_widget), tab != null ? title : "我的").performClick();
            settle();
            ListView mine = (ListView) home.findViewById(R.id.lv_mine);
            View entry = tab != null || mine == null ? null : AppDriver.findText(mine, title);
            if (entry != null) {
                mine.performItemClick(entry, mine.getPositionForView(entry), 0);
                Activity opened = AppDriver.follow(home);
                settle();
                System.out.println(opened == null ? "toast: " + ShadowToast.getTextOfLatestToast() : AppDriver.screen(opened));
            } else {
                System.out.println(tab != null ? AppDriver.screen(home) : "no mall entry " + title);
            }
            return;
        }
        int[] tabs = {0, R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_more};
        Activity screen = home;
        for (int tab : tabs) {
            if (tab != 0) {
                View button = home.findViewById(tab);
                if (button.getVisibility() != View.VISIBLE) {
                    continue;
                }
                button.performClick();
                screen = AppDriver.follow(home);
                System.out.println(AppDriver.screen(screen));
            }
            GridView grid = (GridView) screen.findViewById(R.id.gv_menu);
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                View cell = grid.getAdapter().getView(i, null, grid);
                if (AppDriver.findText(cell, title) != null) {
                    AdapterView.OnItemClickListener l = grid.getOnItemClickListener();
                    l.onItemClick(grid, cell, i, i);
                    Activity opened = AppDriver.follow(screen);
                    settle();
                    System.out.println(opened == null ? "toast: " + ShadowToast.getTextOfLatestToast() : AppDriver.screen(opened));
                    return;
                }
            }
        }
        System.out.println("no menu entry " + title + " for this user");
    }
}
