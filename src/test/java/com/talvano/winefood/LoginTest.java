/*
 * Logs in from the home screen's login bar with a password, a wrong password, an SMS code or a
 * reply without data, then checks the token, phone and wallet in SharedPref and whether the home
 * login bar hides. The @Before method launches HomeActivity, taps its login bar and keeps the
 * LoginActivity that starts, so every test begins with both screens set in the home and login
 * fields.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.login.activity.InputCodeActivity;
import com.talvano.winefood.login.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 6 and 7: logging in from the home screen's login bar, with a password or an SMS code.
 */
public class LoginTest extends AppTestBase {
    private HomeActivity home;
    private LoginActivity login;

    @Before
    public void openLoginFromLoginBar() {
        home = launch(HomeActivity.class, new Intent());
        click(home.findViewById(R.id.tv_login));
        login = follow(home, LoginActivity.class);
    }

    /**
     * Reads the SharedPref instance through the home activity, where the login screens store the
     * session.
     */
    private SharedPref pref() {
        return SharedPref.getInstance(home);
    }

    @Test
    public void passwordLoginStoresUserAndHidesLoginBar() {
        passwordLogin(login, "13800000001", "secret123");
        waitFor(login::isFinishing);

        // A non-empty token, the phone and the wallet address must all be stored, and the home
        // login bar must be GONE.
        assertFalse(pref().getString("token", "").isEmpty());
        assertEquals("13800000001", pref().getString("phone", ""));
        assertEquals("0xb0b0000000000000000000000000000000c0ffee", pref().getString("wallet", ""));
        assertEquals(View.GONE, home.llLogin.getVisibility());

        click(home.findViewById(R.id.ll_mine));
        MineFragment mine = page(home, MineFragment.class);
        waitFor(() -> "藏家小王".equals(mine.tvName.getText().toString()));
        // The phone is shown masked: 13800000001 keeps its first three and last four digits and
        // becomes 138****0001.
        assertEquals("138****0001", mine.tvPhone.getText().toString());
        waitFor(() -> mine.dotMsg.getVisibility() == View.VISIBLE);
    }

    @Test
    public void replyWithoutDataClosesWithoutStoringOrPosting() {
        // loginSuc is called directly with null on both login screens; each finishes, while the
        // token stays empty and the login bar stays visible.
        login.loginSuc(null);
        assertTrue(login.isFinishing());
        InputCodeActivity input = launch(InputCodeActivity.class, new Intent().putExtra("phone", "13900000009"));
        input.loginSuc(null);
        assertTrue(input.isFinishing());
        assertTrue(pref().getString("token", "").isEmpty());
        assertEquals(View.VISIBLE, home.llLogin.getVisibility());
    }

    @Test
    public void wrongPasswordShowsRefusalAndStays() {
        passwordLogin(login, "13800000001", "wrong");
        // A refused password shows the backend's message as a toast, and the login screen stays
        // open with nothing stored.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertTrue(pref().getString("token", "").isEmpty());
        assertEquals(View.VISIBLE, home.llLogin.getVisibility());
    }

    @Test
    public void smsCodeLoginClosesBothScreens() {
        // On opening, the button reads as send SMS code and the password field is INVISIBLE, so
        // tapping it takes the code path.
        assertEquals("发送短信验证码", login.btnLogin.getText().toString());
        assertEquals(View.INVISIBLE, login.etPwd.getVisibility());
        login.etPhone.setText("13900000009");
        // cbYs is checked before the button is tapped.
        login.cbYs.setChecked(true);
        click(login.btnLogin);
        // The started intent is peeked, not taken, so it can be passed back later to receiveResult
        // before follow takes the activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent codeIntent = shadowOf(login).peekNextStartedActivity();
        InputCodeActivity input = follow(login, InputCodeActivity.class);
        // The code screen shows the number masked as 139****0009, and its send button is disabled
        // right after a code goes out.
        assertEquals("139****0009", input.tvPhone.getText().toString());
        assertFalse(input.tvSend.isEnabled());

        // The code view's second child is its EditText; filling it with backend.smsCode for this
        // phone and index 0 completes entry, and the code screen finishes with RESULT_OK.
        EditText boxes = (EditText) ((ViewGroup) input.mv).getChildAt(1);
        boxes.setText(backend.smsCode("13900000009", 0));
        waitFor(input::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // The login screen sees the code screen's result only when it is delivered by hand with
        // the peeked intent; on RESULT_OK it finishes too.
        shadowOf(login).receiveResult(codeIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        assertEquals("13900000009", pref().getString("phone", ""));
        assertFalse(pref().getString("token", "").isEmpty());
        assertEquals(View.GONE, home.llLogin.getVisibility());
    }
}
