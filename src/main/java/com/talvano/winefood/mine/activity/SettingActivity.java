package com.talvano.winefood.mine.activity;

import android.app.Activity;

/**
 * Settings: avatar, nickname, account and logout. Smallest compiling form: the [Mine] issue brings the screen in.
 */
public class SettingActivity extends Activity {
}
