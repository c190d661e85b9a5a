package com.dravinex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dataoke.shoppingguide.app661956.R;

/**
 * The search page. Its intent carries the search word under "intent_search_data_from", which
 * the hosted DtkSearchFragment shows in its search box.
 */
public class GoodsSearchProActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_pro);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_fragment_container, DtkSearchFragment.newInstance("search"))
                    .commit();
        }
    }
}
