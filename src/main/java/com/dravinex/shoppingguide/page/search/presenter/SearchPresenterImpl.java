/*
 * Drives the search page through the SearchView it is given, acting as the listener for the box,
 * the buttons, the related-word list and the tag flows. Every tap, key action or list pick ends in
 * view.searchByKeyword, which leads back to searchGoods. Server calls all go through subscribe,
 * which only hands on data with status 0 while the edit box still exists. The related-word and
 * goods requests are held in fields so that each newer request cancels the one before it. The
 * history is a JSON array string in the "search_history" preferences.
 */
package com.dravinex.shoppingguide.page.search.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.NormGoodsListAdapter;
import com.dravinex.shoppingguide.model.NormGoodsBean;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.network.ApiService;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.search.SearchView;
import com.dravinex.shoppingguide.page.index.home.bean.HomeResponse;
import com.dravinex.shoppingguide.util.input.KeyboardUtils;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The search page's presenter. The history lives in SharedPreferences, newest first without
 * repeats; hot words, categories, related words and the goods of a keyword come from the server.
 * A search shows the keyword in the box above and its goods (one page) in the result list.
 */
public class SearchPresenterImpl implements SearchPresenter, View.OnClickListener, TextWatcher,
        TextView.OnEditorActionListener, AdapterView.OnItemClickListener, TagFlowLayout.OnTagClickListener {

    /**
     * The key, inside the "search_history" preferences, of a JSON array string of past keywords,
     * newest first.
     */
    private static final String KEY_HISTORY = "words";

    private final SearchView view;
    /**
     * Makes refresh a one-time step, so calling it again adds no second set of listeners.
     */
    private boolean listenersSet;
    /**
     * The pending related-word request, kept so that the next keystroke or a search can cancel it
     * before a stale answer fills the list.
     */
    private Subscription relatedRequest;
    private Subscription goodsRequest;
    /**
     * Created on the first search, together with the result list's layout manager, and reused by
     * later searches.
     */
    private NormGoodsListAdapter goodsAdapter;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
    }

    /** Once: the intent's word as the box's hint (a keyword, act 1, is searched at once), and the listeners. */
    @Override
    public void refresh() {
        if (listenersSet) {
            return;
        }
        listenersSet = true;
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) view.getIntentData().getSerializableExtra("intent_search_data_from");
        if (word != null) {
            // The hint uses the word's describe text, or its name when describe is empty.
            view.getEditText().setHint(TextUtils.isEmpty(word.getDescribe()) ? word.getName() : word.getDescribe());
        }
        view.getEditText().addTextChangedListener(this);
        view.getEditText().setOnEditorActionListener(this);
        view.getRightIconLayout().setOnClickListener(this);
        view.getSearchTvBackLayout().setOnClickListener(this);
        view.getClearHistoryLayout().setOnClickListener(this);
        view.getSearchWordListView().setOnItemClickListener(this);
        // This runs after the listeners are attached, so the text change and search that
        // searchByKeyword causes go through them.
        if (word != null && word.getAct() == 1) {
            view.searchByKeyword(word.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == view.getRightIconLayout()) {
            view.searchByKeyword(view.getEditText().getText().toString().trim());
        } else if (v == view.getSearchTvBackLayout()) {
            // Leaves result mode and focuses the box again, so the user can edit the keyword.
            showResults(false);
            view.getEditText().requestFocus();
        } else {
            // The third view given this listener is the clear-history layout. After the key is
            // removed, readHistory returns an empty list and the history section hides.
            prefs().edit().remove(KEY_HISTORY).apply();
            loadSearchHistory();
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The keyboard's search action does the same as tapping the search icon. Returning
            // true consumes it, and any other action is left to the system.
            onClick(view.getRightIconLayout());
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Rows come from the String ArrayAdapter set in afterTextChanged, so each item is the
        // related word itself.
        view.searchByKeyword((String) parent.getItemAtPosition(position));
    }

    @Override
    public boolean onTagClick(View tag, int position, FlowLayout parent) {
        // Tags are the TextViews inflated in showTags, which is what makes this cast hold.
        view.searchByKeyword(((TextView) tag).getText().toString());
        return true;
    }

    @Override
    public void loadSearchHistory() {
        List<String> history = readHistory();
        showTags(history, view.getHistoryListLayout(), view.getHistoryFlowLayout());
    }

    @Override
    public void loadHotAndCategory() {
        // Both sections are hidden first and each one reappears only when its own request returns
        // a non-empty list. The two requests are independent of each other.
        view.getHotListLayout().setVisibility(View.GONE);
        view.getCategoryListLayout().setVisibility(View.GONE);
        subscribe(api().getSearchHot(params("search/hot-words", null)), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(names(words), view.getHotListLayout(), view.getHotFlowLayout());
            }
        });
        subscribe(api().getSearchCategory(params("search/categories", null)), new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(names(words), view.getCategoryListLayout(), view.getCategoryFlowLayout());
            }
        });
    }

    private static List<String> names(List<Goods_Search_Hot_New> words) {
        List<String> names = new ArrayList<>();
        for (Goods_Search_Hot_New word : words) {
            names.add(word.getName());
        }
        return names;
    }

    /** Related words of the typed text in the list under the box; none for an empty text. */
    @Override
    public void afterTextChanged(Editable s) {
        // Typing "sh" and then "sho" cancels the "sh" request, so only the "sho" words can reach
        // the list.
        cancel(relatedRequest);
        view.getSearchWordLayout().setVisibility(View.GONE);
        String text = s.toString().trim();
        if (text.isEmpty()) {
            return;
        }
        relatedRequest = subscribe(api().getSearchRelatedWords(params("search/related-words", text)), new Action1<List<String>>() {
            @Override
            public void call(List<String> words) {
                view.getSearchWordListView().setAdapter(new ArrayAdapter<>(activity(), android.R.layout.simple_list_item_1, words));
                // An empty answer keeps the list hidden instead of showing a blank panel.
                view.getSearchWordLayout().setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Called by searchByKeyword with the keyword in the boxes (cancelling the related words that its
     * text change asked for): stores it first in the history and shows its goods; blank does nothing.
     */
    @Override
    public void searchGoods(Goods_Search_Hot_New word) {
        String keyword = word.getName().trim();
        if (keyword.isEmpty()) {
            return;
        }
        // Removing and then re-adding the keyword at index 0 moves it to the front without a
        // duplicate. With ["a","b","c"], searching "b" gives ["a","c"] and then ["b","a","c"].
        List<String> history = readHistory();
        history.remove(keyword);
        history.add(0, keyword);
        prefs().edit().putString(KEY_HISTORY, new JSONArray(history).toString()).apply();
        loadSearchHistory();
        cancel(relatedRequest);
        // Cancels any earlier goods request, so a slower answer for an older keyword cannot fill
        // the list after this one.
        cancel(goodsRequest);
        KeyboardUtils.hideKeyboard(view.getEditText(), 0);
        view.getSearchWordLayout().setVisibility(View.GONE);
        if (goodsAdapter == null) {
            goodsAdapter = new NormGoodsListAdapter(activity());
            RecyclerView list = (RecyclerView) activity().findViewById(R.id.search_result_list);
            list.setLayoutManager(new LinearLayoutManager(activity()));
            list.setAdapter(goodsAdapter);
        }
        // The adapter's data is reset before the new request, and goodsRequest keeps the
        // subscription so the next search can cancel it.
        goodsAdapter.setData(null);
        showResults(true);
        goodsRequest = subscribe(api().getSearchGoods(params("search/goods", keyword)), new Action1<List<NormGoodsBean>>() {
            @Override
            public void call(List<NormGoodsBean> goods) {
                goodsAdapter.setData(goods);
            }
        });
    }

    /** Result mode: the keyword box and the result list in place of the edit box and the words. */
    private void showResults(boolean shown) {
        ((View) view.getEditText().getParent()).setVisibility(shown ? View.GONE : View.VISIBLE);
        view.getRightIconLayout().setVisibility(shown ? View.GONE : View.VISIBLE);
        view.getSearchTvBackLayout().setVisibility(shown ? View.VISIBLE : View.GONE);
        activity().findViewById(R.id.search_result_list).setVisibility(shown ? View.VISIBLE : View.GONE);
        activity().findViewById(R.id.uh).setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    private void showTags(List<String> words, View section, TagFlowLayout flow) {
        // An empty list hides the whole section, title included. Otherwise every word becomes a
        // tag that calls onTagClick.
        section.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flow.setOnTagClickListener(this);
        flow.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tag = (TextView) LayoutInflater.from(activity()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(s);
                return tag;
            }
        });
    }

    private List<String> readHistory() {
        List<String> words = new ArrayList<>();
        try {
            // A missing key reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(prefs().getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A stored value that does not parse is logged, and the words read before the failure
            // are returned, usually none.
            LogUtil.debug("SearchPresenterImpl-history-->" + e);
        }
        return words;
    }

    private SharedPreferences prefs() {
        return activity().getSharedPreferences("search_history", Activity.MODE_PRIVATE);
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    private static void cancel(Subscription request) {
        if (request != null) {
            request.unsubscribe();
        }
    }

    /**
     * Builds a service for the shop API host on each call. No instance is kept in this class.
     */
    private static ApiService api() {
        return ApiServiceFactory.create("http://mapi.shop.example/");
    }

    private Map<String, String> params(String route, String keyword) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode(route));
        // Hot words and categories pass null, so they send only "r". Searches and related words
        // also send the encoded keyword.
        if (keyword != null) {
            maps.put("keyword", ParamsEncoder.encode(keyword));
        }
        return ParamsEncoder.encodeParams(maps, activity());
    }

    /** Runs the request and hands its data to onData on the main thread while the page lives. */
    private <T> Subscription subscribe(Observable<HomeResponse<T>> request, final Action1<T> onData) {
        return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeResponse<T>>() {
                    @Override
                    public void call(HomeResponse<T> response) {
                        // The empty check on getEditText is how a callback that arrives after the
                        // page's views are gone gets dropped. A non-zero status or null data is
                        // ignored without any message.
                        if (response.getStatus() == 0 && response.getData() != null && view.getEditText() != null) {
                            onData.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // Errors are only logged, so the affected section keeps its current state.
                        LogUtil.debug("SearchPresenterImpl-error-->" + e);
                    }
                });
    }
}
