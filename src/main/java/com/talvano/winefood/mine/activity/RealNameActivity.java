package com.talvano.winefood.mine.activity;

import android.app.Activity;

/**
 * Real-name verification. Smallest compiling form: the [Account] issue brings the screen in.
 */
public class RealNameActivity extends Activity {
}
