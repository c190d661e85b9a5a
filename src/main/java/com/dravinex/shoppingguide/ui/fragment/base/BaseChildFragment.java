package com.dravinex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * Base of the fragments that IndexActivity shows as its tabs. The host activity is also kept in
 * a static field, which the tabs' static helpers use.
 */
public abstract class BaseChildFragment extends BaseFragment {

    protected static Activity activity;
    protected static Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        mActivity = activity;
    }
}
