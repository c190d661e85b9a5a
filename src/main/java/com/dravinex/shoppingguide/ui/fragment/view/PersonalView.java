package com.dravinex.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The personal tab as its presenter sees it: the host activity and the views it fills.
 */
public interface PersonalView {

    Activity getHostActivity();

    TextView getCacheSizeText();

    TextView getVersionNameRemindText();

    TextView getVersionNameText();

    TextView getVersionNameNotificationText();

    LinearLayout getVersionNameLayout();

    ImageView getTopLogoView();
}
