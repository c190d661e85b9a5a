package com.dravinex.shoppingguide.page.personal.login;

import android.support.v7.app.AppCompatActivity;

/**
 * Placeholder until the sign and message entries' issue fills it.
 */
public class UserLoginActivity extends AppCompatActivity {
}
