package com.talvano.winefood.order.activity;

import android.app.Activity;

/**
 * Shown when a payment failed, with a retry. Smallest compiling form: the [Orders] issue brings the screen in.
 */
public class OrderPayFailActivity extends Activity {
}
