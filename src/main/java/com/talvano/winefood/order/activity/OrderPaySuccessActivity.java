package com.talvano.winefood.order.activity;

import android.app.Activity;

/**
 * Shown when a payment went through. Smallest compiling form: the [Orders] issue brings the screen in.
 */
public class OrderPaySuccessActivity extends Activity {
}
