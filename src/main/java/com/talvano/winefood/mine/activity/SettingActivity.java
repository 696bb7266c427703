/*
 * A settings screen that loads the stored user JSON into the avatar and nickname, opens the
 * account screens, and changes the avatar, nickname and login state. An avatar change goes from
 * the picker popup, to a camera or gallery result, to a crop, then to a base64 upload. A nickname
 * change goes through a popup. Both use SettingPresent and come back through setSucceedData, which
 * the changingAvatar flag steers. Logout calls the server itself and then runs signOut, which
 * CancelAccountActivity also uses.
 */
package com.talvano.winefood.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.mvp.ActivityManager;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.permission.ImageConst;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.sel_img.OnSelectImgPopListener;
import com.talvano.winefood.commen.sel_img.SelectImgPopup;
import com.talvano.winefood.commen.sel_img.cropratio.Crop;
import com.talvano.winefood.home.activity.HomeActivity;
import com.talvano.winefood.login.bean.LoginOutEvent;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.popul.ChangeNicknamePopul;
import com.talvano.winefood.mine.present.SettingPresent;
import com.talvano.winefood.net.NetWork;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: the avatar (camera or gallery, cropped square, then uploaded), the nickname, the
 * account's screens, and logging out.
 */
public class SettingActivity extends XActivity<SettingPresent> {
    public ImageView ivAvatar;
    public TextView tvNickname;
    /**
     * Stays null when no user JSON is stored, and setSucceedData then only shows its message.
     */
    private LoginResult.UserBean user;
    /**
     * Created anew on each avatar tap; onActivityResult forwards camera and gallery results to it.
     */
    private SelectImgPopup imgPopup;
    /**
     * Which change setSucceedData answers: the avatar's or the nickname's.
     */
    private boolean changingAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        // Gson returns null for the empty default, which leaves the layout's own avatar and
        // nickname in place.
        user = new Gson().fromJson(SharedPref.getInstance(context).getString("user", ""), LoginResult.UserBean.class);
        if (user != null) {
            tvNickname.setText(user.nickname);
            GlideUtils.loadRoundHead(context, user.avatar, ivAvatar);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_avatar).setOnClickListener(v -> {
            imgPopup = new SelectImgPopup(context, v);
            // The popup's choice is handed back to the same popup to act on.
            imgPopup.setOnSelectImgPopListener(type -> imgPopup.doAction(type));
        });
        findViewById(R.id.rl_nickname).setOnClickListener(v -> new ChangeNicknamePopul(context, tvNickname.getText().toString(), 0) {
            @Override
            public void sureChange(String nName) {
                // Set before the request so setSucceedData treats the reply as a nickname.
                changingAvatar = false;
                getP().userInfoNickName(nName);
                dismiss();
            }
        }.show(v));
        findViewById(R.id.rl_change_pwd).setOnClickListener(v -> Router.newIntent(context).to(PasswordChangeActivity.class).launch());
        findViewById(R.id.rl_forget_pwd).setOnClickListener(v -> Router.newIntent(context).to(PasswordForgetActivity.class).launch());
        findViewById(R.id.rl_change_phone).setOnClickListener(v -> Router.newIntent(context).to(ChangePhoneStep2Activity.class).launch());
        findViewById(R.id.rl_cancel_account).setOnClickListener(v -> Router.newIntent(context).to(CancelAccountActivity.class).launch());
        findViewById(R.id.tv_logout).setOnClickListener(v -> logout());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored when no picker was opened in this activity instance.
        if (imgPopup == null) {
            return;
        }
        if (requestCode == ImageConst.REQUEST_SHOOT) {
            imgPopup.activityResultShoot(requestCode, resultCode);
        } else if (requestCode == ImageConst.REQUEST_GALLERY_SYS) {
            imgPopup.activityResultGallerySys(requestCode, resultCode, data);
        } else if (requestCode == ImageConst.REQUEST_CROP && resultCode == RESULT_OK) {
            // Only a successful crop uploads; the cropped file's path comes from the result's
            // output URI.
            uploadAvatar(new File(Crop.getOutput(data).getPath()));
        } else if (requestCode == ImageConst.REQUEST_CROP && resultCode == Crop.RESULT_ERROR) {
            // A crop error shows its message; other crop result codes do nothing.
            showMsg("图片裁剪失败：" + Crop.getError(data).getMessage());
        }
    }

    /**
     * Sends the cropped picture as a base64 data URI.
     */
    private void uploadAvatar(File picture) {
        try {
            // NO_WRAP keeps the base64 on one line. The text is 4/3 the file size, so 3,000 bytes
            // become 4,000 characters. java.nio.file needs Android API 26.
            String data = Base64.encodeToString(Files.readAllBytes(picture.toPath()), Base64.NO_WRAP);
            // Set only after the file has been read, so a read failure leaves the flag as it was.
            changingAvatar = true;
            getP().userInfoAvatar("data:image/jpeg;base64," + data);
        } catch (IOException e) {
            showMsg("图片读取失败");
        }
    }

    /**
     * The avatar's new address or the new nickname, as changingAvatar tells; the stored user
     * follows it.
     */
    public void setSucceedData(String value, String msg) {
        dismissLoadingDialog();
        showMsg(msg);
        // Without a stored user, nothing beyond the message is updated.
        if (user == null) {
            return;
        }
        // The flag holds whichever request was sent last.
        if (changingAvatar) {
            user.avatar = value;
            GlideUtils.loadRoundHead(context, value, ivAvatar);
        } else {
            user.nickname = value;
            tvNickname.setText(value);
        }
        // The whole user JSON is rewritten, so the next initData shows the change.
        SharedPref.getInstance(context).putString("user", new Gson().toJson(user));
    }

    public void getFailInfo() {
        dismissLoadingDialog();
    }

    private void logout() {
        showLoadingDialog();
        NetWork.userIndexLogout(new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                dismissLoadingDialog();
                // A refused logout shows the server's message and keeps the user signed in.
                if (!result.isSuccess()) {
                    showMsg(result.msg);
                    return;
                }
                // Local sign-out happens only after the server accepts the logout.
                signOut(context);
            }
        }, bindToLifecycle());
    }

    /**
     * Forgets the stored login, tells the home screen, and goes back to it.
     */
    static void signOut(Activity activity) {
        SharedPref pref = SharedPref.getInstance(activity);
        // Removes the token, user and wallet keys; "phone" is kept, so the phone prefills stay.
        pref.remove("token");
        pref.remove("user");
        pref.remove("wallet");
        // Listeners for LoginOutEvent are told before finishAllActivity runs.
        EventBus.getDefault().post(new LoginOutEvent());
        ActivityManager.getInstance().finishAllActivity(HomeActivity.class);
    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }
}
