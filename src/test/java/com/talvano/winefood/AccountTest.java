/*
 * Robolectric tests drive the real screens through AppTestBase helpers. Each one starts the app,
 * signs in or signs up, reaches a screen from the Mine tab or settings, fills fields and clicks.
 * The check is made on both sides: toasts, finishing screens and stored prefs, and the backend's
 * user records and SMS codes. Asynchronous replies are awaited with waitFor instead of being
 * assumed.
 */
package com.talvano.winefood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.DialogFragment;

import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.login.activity.InputCodeActivity;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.mine.activity.CancelAccountActivity;
import com.talvano.winefood.mine.activity.ChangePhoneStep2Activity;
import com.talvano.winefood.mine.activity.ChangePhoneStep3Activity;
import com.talvano.winefood.mine.activity.PasswordChangeActivity;
import com.talvano.winefood.mine.activity.PasswordForgetActivity;
import com.talvano.winefood.mine.activity.PasswordSetActivity;
import com.talvano.winefood.mine.activity.RealNameActivity;
import com.talvano.winefood.mine.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 25 to 29: change and reset the password, change the bound phone, cancel the account and
 * verify the real name. Each test takes its own user, as they change it.
 */
public class AccountTest extends AppTestBase {

    /**
     * Signs up with an SMS code from the login bar: a new mobile gets an account.
     */
    private void signUp(HomeActivity home, String mobile) {
        // From the login bar on home, a phone and the agreement checkbox are enough to request an
        // SMS code.
        click(home.findViewById(R.id.tv_login));
        LoginActivity login = follow(home, LoginActivity.class);
        login.etPhone.setText(mobile);
        login.cbYs.setChecked(true);
        click(login.btnLogin);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The started intent is kept so it can be handed back to login as the result of the code
        // screen.
        Intent codeIntent = shadowOf(login).peekNextStartedActivity();
        InputCodeActivity input = follow(login, InputCodeActivity.class);
        ((EditText) ((ViewGroup) input.mv).getChildAt(1)).setText(backend.smsCode(mobile, 0));
        waitFor(input::isFinishing);
        // Robolectric does not pass activity results between screens by itself, so the code
        // screen's result code is delivered to login by hand.
        shadowOf(login).receiveResult(codeIntent, shadowOf(input).getResultCode(), null);
    }

    private MineFragment mineTab(HomeActivity home) {
        click(home.findViewById(R.id.ll_home));
        click(home.findViewById(R.id.ll_mine));
        // Waits until the name leaves its placeholder text, which shows that the user info has
        // loaded.
        MineFragment mine = page(home, MineFragment.class);
        waitFor(() -> !"未登录".equals(mine.tvName.getText().toString()));
        return mine;
    }

    /**
     * Opens a row of the settings screen, which the Mine tab opens.
     */
    private <T extends android.app.Activity> T fromSettings(HomeActivity home, int row, Class<T> type) {
        // Goes through mineTab first, so settings opens only once the user is loaded.
        click(mineTab(home).getView().findViewById(R.id.ll_setting));
        SettingActivity setting = follow(home, SettingActivity.class);
        click(setting.findViewById(row));
        return follow(setting, type);
    }

    private void passwordLoginWorks(String mobile, String password, boolean works) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        passwordLogin(login, mobile, password);
        if (works) {
            waitFor(login::isFinishing);
        } else {
            // A refused login must show this error toast and keep the login screen open.
            waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(login.isFinishing());
        }
    }

    @Test
    public void changedPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        HomeActivity home = startApp();
        // An account that already has a password, unlike the signed-up users in the other tests.
        signIn(home, "13800000001", "secret123");
        PasswordChangeActivity change = fromSettings(home, R.id.rl_change_pwd, PasswordChangeActivity.class);
        change.etOldPwd.setText("wrong-old");
        change.etNewPwd.setText("newpass9");
        click(change.findViewById(R.id.tv_submit));
        // A wrong old password is refused with a toast, and the change screen stays open.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());

        change.etOldPwd.setText("secret123");
        Thread.sleep(600); // ClickUtils lets the same button through once per 500 ms of wall time
        click(change.findViewById(R.id.tv_submit));
        waitFor(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // After the change, the old password must fail and the new one must succeed.
        passwordLoginWorks("13800000001", "secret123", false);
        passwordLoginWorks("13800000001", "newpass9", true);
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() {
        HomeActivity home = startApp();
        signUp(home, "13900000044");
        PasswordForgetActivity forget = fromSettings(home, R.id.rl_forget_pwd, PasswordForgetActivity.class);
        // The forget screen is filled in advance with the signed-in phone, so no typing is needed
        // before sending.
        assertEquals("13900000044", forget.etPhone.getText().toString());
        click(forget.findViewById(R.id.tv_send));
        waitFor(() -> shadowOf(forget).peekNextStartedActivity() != null);
        PasswordSetActivity set = follow(forget, PasswordSetActivity.class);
        // Type 1 is the forgotten-password kind of code.
        set.etCode.setText(backend.smsCode("13900000044", 1));
        set.etPwd.setText("reset888");
        click(set.findViewById(R.id.tv_submit));
        waitFor(set::isFinishing);
        passwordLoginWorks("13900000044", "reset888", true);
    }

    @Test
    public void phoneChangeTakesBothCodesThenMovesTheAccount() {
        HomeActivity home = startApp();
        signUp(home, "13900000011");
        ChangePhoneStep2Activity step2 = fromSettings(home, R.id.rl_change_phone, ChangePhoneStep2Activity.class);
        // The masked number keeps the first three and last four digits, so 13900000011 is shown as
        // 139****0011.
        assertTrue(texts(step2.getWindow().getDecorView()).contains("当前手机号：139****0011"));
        click(step2.tvSend);
        // Waits for the send button to become disabled before asking the backend for the code.
        waitFor(() -> !step2.tvSend.isEnabled());
        // Both steps use type 4 codes: first for the current phone, then for the new one.
        step2.etCode.setText(backend.smsCode("13900000011", 4));
        click(step2.findViewById(R.id.tv_next));
        waitFor(() -> shadowOf(step2).peekNextStartedActivity() != null);

        ChangePhoneStep3Activity step3 = follow(step2, ChangePhoneStep3Activity.class);
        step3.etPhone.setText("13900000022");
        click(step3.tvSend);
        waitFor(() -> !step3.tvSend.isEnabled());
        step3.etCode.setText(backend.smsCode("13900000022", 4));
        click(step3.findViewById(R.id.tv_submit));
        waitFor(step3::isFinishing);
        // The account has moved. The stored phone is the new one, the old phone has no record, and
        // the nickname built from the old number's last four digits went with the account.
        assertEquals("13900000022", SharedPref.getInstance(step3).getString("phone", ""));
        assertNull(backend.user("13900000011"));
        assertEquals("用户0011", backend.user("13900000022").get("nickname").getAsString());
    }

    @Test
    public void wrongCodeIsRefusedAndThePhoneStays() {
        HomeActivity home = startApp();
        signUp(home, "13900000066");
        ChangePhoneStep2Activity step2 = fromSettings(home, R.id.rl_change_phone, ChangePhoneStep2Activity.class);
        click(step2.tvSend);
        // Waits until a real code exists, so the wrong entry is refused because it does not match,
        // not because no code was ever sent.
        waitFor(() -> backend.smsCode("13900000066", 4) != null);
        step2.etCode.setText("12345");
        click(step2.findViewById(R.id.tv_next));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
        // No next step was started after the refusal.
        assertNull(shadowOf(step2).peekNextStartedActivity());
    }

    @Test
    public void cancelledAccountCannotLogInAndHomeShowsLoginBar() {
        HomeActivity home = startApp();
        signIn(home, "13800000002", "pass4567");
        click(mineTab(home).getView().findViewById(R.id.ll_setting));
        SettingActivity setting = follow(home, SettingActivity.class);
        click(setting.findViewById(R.id.rl_cancel_account));
        CancelAccountActivity cancel = follow(setting, CancelAccountActivity.class);
        click(cancel.findViewById(R.id.tv_cancel_account));
        // The confirmation is a PopupWindow, so it is taken from the application's latest popup,
        // not from the activity's views.
        PopupWindow sure = shadowOf(cancel.getApplication()).getLatestPopupWindow();
        click(sure.getContentView().findViewById(R.id.yes));
        waitFor(cancel::isFinishing);
        // Confirming closes both the cancel and settings screens. Home stays open and shows the
        // login bar again.
        assertTrue(setting.isFinishing());
        assertFalse(home.isFinishing());
        assertEquals(View.VISIBLE, home.llLogin.getVisibility());
        assertNull(backend.user("13800000002"));
        passwordLoginWorks("13800000002", "pass4567", false);
    }

    @Test
    public void realNameShowsWalletAndMineShowsItsAddress() {
        HomeActivity home = startApp();
        signUp(home, "13900000055");
        MineFragment mine = mineTab(home);
        assertEquals("实名认证后创建区块链地址，马上认证", mine.tvAddress.getText().toString());
        click(mine.tvAddress);
        RealNameActivity real = follow(home, RealNameActivity.class);
        // An empty form is submitted first and must be refused with a toast.
        click(real.findViewById(R.id.tv_submit));
        waitFor(() -> "请填写姓名和身份证号".equals(ShadowToast.getTextOfLatestToast()));

        real.etName.setText("王小明");
        real.etIdCard.setText("110101199001011234");
        click(real.findViewById(R.id.tv_submit));
        waitFor(() -> real.getSupportFragmentManager().findFragmentByTag("RealNameTipDialog") != null);
        // The wallet address created by real-name verification is read from the backend user's
        // first wallet entry.
        String address = backend.user("13900000055").getAsJsonArray("wallet").get(0).getAsJsonObject().get("address").getAsString();
        DialogFragment tip = (DialogFragment) real.getSupportFragmentManager().findFragmentByTag("RealNameTipDialog");
        assertTrue(texts(tip.getDialog().getWindow().getDecorView()).contains(address));
        click(tip.getDialog().findViewById(R.id.tv_ok));
        // OK on the tip dialog also finishes the real-name screen.
        assertTrue(real.isFinishing());

        // Home and then Mine are clicked again so the Mine tab shows the new address with its
        // prefix.
        click(home.findViewById(R.id.ll_home));
        click(home.findViewById(R.id.ll_mine));
        waitFor(() -> ("区块链地址：" + address).equals(mine.tvAddress.getText().toString()));
    }
}
