// Part of the host stand-in: Robolectric plays the phone. Drives the app's activities as the
// system would (each Intent an activity starts is created in turn), lets the main looper run while
// the stand-in server answers, and reads what a screen shows.
package server;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.solrinix.app.bean.IPOrPortBean;
import com.solrinix.app.login.LoginActivity;
import com.solrinix.app.utils.SpUtils;
import com.solrinix.zhichengsoft.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;

public class AppDriver {
    private static final long TIMEOUT_MS = 30000;

    /** Starts the server stand-in on a free port and points the app at it (server list and base_url). */
    public static StandInServer startServer() throws IOException {
        StandInServer server = StandInServer.start(0);
        SpUtils sp = SpUtils.getInstance(RuntimeEnvironment.getApplication());
        IPOrPortBean bean = new IPOrPortBean();
        bean.setComName("智程软件");
        bean.setIp("127.0.0.1");
        bean.setPort(String.valueOf(server.port()));
        sp.putString("ip_histry", SpUtils.SceneList2String(Collections.singletonList(bean)));
        sp.putString("base_url", "http://127.0.0.1:" + server.port());
        return server;
    }

    /**
     * Lets the app's requests still in flight be answered and their answers run, then stops the server stand-in:
     * an answer run, or a request failed, after the stop would call back into the next test's looper.
     */
    public static void stop(StandInServer server) {
        settle();
        server.stop();
    }

    /** Waits until no request of the app is in flight and every answer that came has run. */
    private static void settle() {
        waitFor(() -> com.zhy.http.okhttp.OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Opens the login screen, signs in and returns the screen sign-in opens (null if none). */
    public static Activity signIn(String user, String password) {
        return signIn(start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)), user, password);
    }

    /** Types the user and password into the login screen, taps 登录 and returns the screen it opens. */
    public static Activity signIn(Activity login, String user, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return follow(login);
    }

    /** Taps a bottom tab and returns the screen it opens. */
    public static Activity openTab(Activity from, int tabId) {
        from.findViewById(tabId).performClick();
        return follow(from);
    }

    /** Taps the entry with this title in the menu screen's grid and returns the screen it opens. */
    public static Activity openMenu(Activity menuScreen, String title) {
        GridView grid = menuScreen.findViewById(R.id.gv_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (findText(cell, title) != null) {
                grid.performItemClick(cell, i, i);
                return follow(menuScreen);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Runs the main looper (advancing its clock) until the condition holds; false on time-out. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits for the activity to start another one, then creates and shows that one. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        if (!waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null)) {
            return null;
        }
        return start(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        enableClicks();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // as a user first sees it: with what it asked for on opening come back
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click debouncer is static: a re-enable that an earlier test never let run
     * would drop every click of the next one.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts of the visible views of the activity, and of the dialog on top of it. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = latestDialog();
        if (dialog != null) {
            out.append("-- dialog\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The first visible view under root whose text is the given text, or null. */
    public static View findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t.length() > 0) {
                out.append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
