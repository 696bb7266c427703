package com.talvano.winefood.mine.activity;

import android.app.Activity;

/**
 * About the app and its version check. Smallest compiling form: the [Mine] issue brings the screen in.
 */
public class AboutActivity extends Activity {
}
