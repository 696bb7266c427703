package com.talvano.winefood.goods.activity;

import android.app.Activity;

/**
 * A collected item's model in full screen. Smallest compiling form: the [Collection] issue brings the screen in.
 */
public class Watch3DActivity extends Activity {
}
