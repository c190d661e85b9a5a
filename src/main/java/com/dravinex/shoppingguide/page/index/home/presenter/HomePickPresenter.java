package com.dravinex.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * The home jump handling. Placeholder of the 9.9 branch: only the static jump, which opens a web
 * address in the system's browser; the home branch's full version replaces it.
 */
public class HomePickPresenter {

    public static void jump(Context context, String jumpValue) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jumpValue)));
    }
}
