package com.dravinex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The search page. Its intent carries the search word under "intent_search_data_from".
 */
public class GoodsSearchProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
