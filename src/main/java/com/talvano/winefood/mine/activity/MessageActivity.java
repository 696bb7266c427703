package com.talvano.winefood.mine.activity;

import android.app.Activity;

/**
 * The user's messages. Smallest compiling form: the [Mine] issue brings the screen in.
 */
public class MessageActivity extends Activity {
}
