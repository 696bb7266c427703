package com.talvano.winefood.order.activity;

import android.app.Activity;

/**
 * The user's orders by state. Smallest compiling form: the [Orders] issue brings the screen in.
 */
public class OrderListActivity extends Activity {
}
