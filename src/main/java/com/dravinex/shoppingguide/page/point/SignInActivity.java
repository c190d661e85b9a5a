package com.dravinex.shoppingguide.page.point;

import android.support.v7.app.AppCompatActivity;

/**
 * Placeholder until the sign and message entries' issue fills it.
 */
public class SignInActivity extends AppCompatActivity {
}
