package com.dravinex.shoppingguide.page.index.home.presenter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.network.ApiService;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.index.home.IndexHomeNewView;
import com.dravinex.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.dravinex.shoppingguide.page.index.home.bean.HomeResponse;
import com.dravinex.shoppingguide.page.index.home.bean.HomeTab;
import com.dravinex.shoppingguide.page.point.bean.SignState;
import com.dravinex.shoppingguide.ui.fragment.base.BaseFragment;
import com.dravinex.shoppingguide.util.common.LoginUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;
import com.dravinex.shoppingguide.util.picload.PicLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home tab: its pager tabs from the server (the pick page and web columns), the hot words
 * (the recommended one in the search box, all of them in HomeDataHolder), the float ad, the sign
 * entry and the category pop's grid.
 */
public class IndexHomePresenter {

    private final IndexHomeNewView view;
    private final List<BaseFragment> pages = new ArrayList<>();
    private final List<String> tabNames = new ArrayList<>();

    private static IndexHomePresenter current;

    public IndexHomePresenter(IndexHomeNewView view) {
        this.view = view;
        current = this;
    }

    /** Shows the sign state again on the home tab, if it is there. */
    public static void refreshSignState() {
        if (current != null) {
            current.loadSign();
        }
    }

    /** The parameters of a route: "r" and each name/value pair, encoded. */
    public static Map<String, String> params(Context context, String route, String... pairs) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamsEncoder.encode(route));
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put(pairs[i], ParamsEncoder.encode(pairs[i + 1]));
        }
        return ParamsEncoder.encodeParams(map, context);
    }

    public static ApiService api() {
        return ApiServiceFactory.create("http://mapi.shop.example/");
    }

    public static <T> void call(Observable<HomeResponse<T>> request, final Action1<T> onData, final Runnable onError) {
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeResponse<T>>() {
                    @Override
                    public void call(HomeResponse<T> response) {
                        onData.call(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("request failed: " + throwable);
                        if (onError != null) {
                            onError.run();
                        }
                    }
                });
    }

    public void refresh() {
        HomeDataHolder.loadHint(view.getHostActivity(), view.getSearchRecommendView());
    }

    public void loadTabs() {
        final View errorView = view.getErrorReloadView();
        errorView.setVisibility(View.GONE);
        call(api().getHomeTabs(params(view.getHostActivity(), "home/tabs")), new Action1<List<HomeTab>>() {
            @Override
            public void call(List<HomeTab> tabs) {
                showTabs(tabs);
            }
        }, new Runnable() {
            @Override
            public void run() {
                errorView.setVisibility(View.VISIBLE);
                errorView.findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadTabs();
                        refresh();
                        loadFloat();
                    }
                });
            }
        });
    }

    private void showTabs(List<HomeTab> tabs) {
        HomeDataHolder.showPages(view.getFragment(), view.getViewPager(), view.getTabLayout(), tabs, pages, tabNames);
    }

    /** The float ad: its picture (a tap follows its jump); the close view hides it. */
    public void loadFloat() {
        view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getFloatBase().setVisibility(View.GONE);
            }
        });
        // The float views are read when the answer comes: the fragment sets its float base only
        // after its view is made, which is after this call.
        call(api().getHomeFloat(params(view.getHostActivity(), "home/float")), new Action1<HomeFloatAd>() {
            @Override
            public void call(final HomeFloatAd ad) {
                if (ad == null || ad.getImage() == null) {
                    view.getFloatBase().setVisibility(View.GONE);
                    return;
                }
                PicLoader.loadImage(view.getHostActivity(), ad.getImage(), view.getFloatContentView());
                view.getFloatContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomePickPresenter.jump(view.getHostActivity(), ad.getJump_value());
                    }
                });
                view.getFloatBase().setVisibility(View.VISIBLE);
            }
        }, null);
    }

    /** The sign entry: signed today or not, from the server; signed out, not signed. */
    public void loadSign() {
        showSigned(false);
        if (LoginUtil.isLoggedIn(view.getHostActivity())) {
            call(api().getSignState(params(view.getHostActivity(), "user/sign")), new Action1<SignState>() {
                @Override
                public void call(SignState state) {
                    showSigned(state.isSigned());
                }
            }, null);
        }
    }

    private void showSigned(boolean signed) {
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
        view.getSignBase().setVisibility(signed ? View.VISIBLE : View.GONE);
    }

    /** The category pop's grid: one cell per pager tab. */
    public void loadCategories() {
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                R.layout.item_index_home_category_pop, tabNames));
    }

    /** The search page, with the recommended hot word (or the plain "搜索" entry). */
    public void openSearchPage() {
        HomeDataHolder.openSearch(view.getHostActivity());
    }

    public void openUrl(String url) {
        HomePickPresenter.jump(view.getHostActivity(), url);
    }

    public BaseFragment getTabPage(int position) {
        return pages.get(position);
    }

    public void resume() {
        loadSign();
    }

    /** Milliseconds between two asks for the unread count while the home tab is shown. */
    static final long POLL_INTERVAL = 3000;

    private final Handler pollHandler = new Handler();
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (view.getMsgPointView() == null) {
                return; // the home view is gone
            }
            loadUnread();
            pollHandler.postDelayed(this, POLL_INTERVAL);
        }
    };

    /** Asks for the unread count now and then every POLL_INTERVAL, until stopPolling. */
    public void startPolling() {
        pollHandler.removeCallbacks(poll);
        poll.run();
    }

    public void stopPolling() {
        pollHandler.removeCallbacks(poll);
    }

    /** The message point: shown while the signed-in user has unread messages. */
    private void loadUnread() {
        final View point = view.getMsgPointView();
        if (!LoginUtil.isLoggedIn(view.getHostActivity())) {
            point.setVisibility(View.GONE);
            return;
        }
        call(api().getUnreadCount(params(view.getHostActivity(), "user/unread")), new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                point.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        }, null);
    }
}
