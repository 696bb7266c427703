package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;

import com.talvano.winefood.flash.FlashActivity;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.login.activity.LoginActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app under Robolectric against the backend stand-in, one stand-in per test class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Shared by every test in the class, so data one test changes stays changed for the next
     * unless that test puts it back.
     */
    protected static BackendServer backend;
    /**
     * Per instance, and JUnit makes a new instance per test, so this holds only the activities the
     * current test launched.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendServer().start();
    }

    @AfterClass
    public static void stopBackend() throws Exception {
        backend.stop();
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            // Walks each activity down in lifecycle order; only activities that went through
            // launch or follow are torn down.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Starts the app from its launcher screen and returns the home screen it leads to.
     */
    protected HomeActivity startApp() {
        FlashActivity flash = launch(FlashActivity.class, new Intent());
        // The skip label is the sign the launch screen is running; idleFor then moves the main
        // looper's clock 3100 ms without real waiting, so its timed posts run before follow
        // expects HomeActivity.
        waitFor(() -> flash.sweepButton.getText().toString().startsWith("跳过 "));
        idleFor(3100);
        return follow(flash, HomeActivity.class);
    }

    /**
     * Logs in from the home screen's login bar with a phone and password.
     */
    protected void signIn(HomeActivity home, String mobile, String password) {
        click(home.findViewById(R.id.tv_login));
        LoginActivity login = follow(home, LoginActivity.class);
        passwordLogin(login, mobile, password);
        // The login screen finishing is the sign of success; a failed login leaves it open and
        // times out here.
        waitFor(login::isFinishing);
    }

    /**
     * Fills the password tab; the button waits for the agreement to be ticked.
     */
    protected static void passwordLogin(LoginActivity login, String mobile, String password) {
        click(login.tvPwdLogin);
        assertEquals("登录", login.btnLogin.getText().toString());
        login.etPhone.setText(mobile);
        login.etPwd.setText(password);
        // The disabled check comes after both fields are filled, so it proves the agreement box
        // alone holds the button back.
        assertFalse(login.btnLogin.isEnabled());
        login.cbYs.setChecked(true);
        assertTrue(login.btnLogin.isEnabled());
        click(login.btnLogin);
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so it is on screen when
        // returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * What moves a started activity through its lifecycle, as leaving and returning would.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> ActivityController<T> controller(T activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) {
                return (ActivityController<T>) controller;
            }
        }
        // Only activities from launch or follow are known here.
        throw new AssertionError(activity + " was not started by this test");
    }

    /**
     * Starts the activity that the given one asked to start last, as Android would.
     */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the recorded start off the queue, so following the same start twice fails the
        // second time.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        return launch(type, next);
    }

    /**
     * The page of the given type that the activity shows, at any depth.
     */
    protected static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " is not shown");
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first through child managers; the first match in getFragments order wins, and
            // a matching fragment's own children are not searched.
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper, its clock moving on, until the condition holds, letting the network
     * threads answer.
     */
    protected static void waitFor(BooleanSupplier condition) {
        waitFor(condition, 10_000);
    }

    protected static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        // The timeout is wall time, not the looper's clock.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Each round moves the looper clock 20 ms for delayed posts and sleeps 20 ms of real
            // time for network threads; a 10 000 ms timeout allows at most about 500 rounds.
            idleFor(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early return.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view, then lets the main looper run what the tap posted.
     */
    protected static void click(View view) {
        view.performClick();
        // Runs only what is due now; delayed posts need idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a finished pull-down gesture does: the layout tells its refresh listener.
     */
    protected static void pullDown(SwipeRefreshLayout layout) throws Exception {
        // Reads the listener by its private field name; if the library renames it this throws
        // NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // setRefreshing does not call the listener itself, so the spinner is set first and
        // onRefresh is called by hand.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Every text that the visible views under root show, in layout order.
     */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // INVISIBLE and GONE both skip the view and its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; the order is depth-first, parent before children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
