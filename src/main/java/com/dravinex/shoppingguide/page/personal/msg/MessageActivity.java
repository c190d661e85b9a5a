package com.dravinex.shoppingguide.page.personal.msg;

import android.support.v7.app.AppCompatActivity;

/**
 * Placeholder until the sign and message entries' issue fills it.
 */
public class MessageActivity extends AppCompatActivity {
}
