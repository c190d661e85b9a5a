/*
 * Loads the user's messages from the server into a plain list and, once they are on screen, tells
 * the server they have been read. initData starts the request, and its success path runs
 * showMessages and then markRead in that order. Both requests build their parameters through
 * params.
 */
package com.dravinex.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.aapush.bean.IntentDataBean;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.index.home.bean.HomeResponse;
import com.dravinex.shoppingguide.page.personal.msg.bean.MessageBean;
import com.dravinex.shoppingguide.ui.activity.base.BaseActivity;
import com.dravinex.shoppingguide.util.PageTrackUtil;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 消息: the user's messages from the server, unread ones marked "●"; once they are shown they are
 * marked read on the server (the home tab's message point goes on its next poll).
 */
public class MessageActivity extends BaseActivity {

    private ListView listView;
    private TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        listView = (ListView) findViewById(R.id.list_message);
        emptyView = (TextView) findViewById(R.id.tv_message_empty);
        // With the empty view attached, the list shows it until an adapter with rows is set, so
        // its text carries the loading, empty and error states.
        listView.setEmptyView(emptyView);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData() {
        IntentDataBean bean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        // The page is tracked as "message" when opened without an intentBean extra, otherwise
        // under that bean's event route.
        PageTrackUtil.trackPage(this, bean == null ? "message" : bean.getEventRoute());
        ApiServiceFactory.create("http://mapi.shop.example/").getMessages(params("user/messages"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeResponse<List<MessageBean>>>() {
                    @Override
                    public void call(HomeResponse<List<MessageBean>> o) {
                        showMessages(o.getData());
                        // Marking read comes after showing, so the server only hears about
                        // messages that were put on screen.
                        markRead();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("MessageActivity-messages-->" + e);
                        // No adapter is set on failure, so the list stays empty and this text is
                        // what the user sees.
                        emptyView.setText(R.string.sign_load_error);
                    }
                });
    }

    private void showMessages(List<MessageBean> messages) {
        List<String> items = new ArrayList<>();
        for (MessageBean message : messages) {
            // A message titled "Sale" at "10:00" with content "Hi" becomes "● Sale  10:00\nHi"
            // while unread, and "Sale  10:00\nHi" once read.
            items.add((message.isRead() ? "" : "● ") + message.getTitle() + "  " + message.getTime()
                    + "\n" + message.getContent());
        }
        // The empty text changes only after a successful load, so a user with zero messages sees
        // this string instead of the empty view's text from before the load.
        emptyView.setText(R.string.sign_msg_empty);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    private void markRead() {
        // The response body is ignored and there is no observeOn, because neither callback touches
        // a view.
        ApiServiceFactory.create("http://mapi.shop.example/").getUnreadCount(params("user/read"))
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<HomeResponse<Integer>>() {
                    @Override
                    public void call(HomeResponse<Integer> o) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("MessageActivity-read-->" + e);
                    }
                });
    }

    /**
     * The encoded route goes under "r", and ParamsEncoder.encodeParams builds the request's
     * parameter map from it and this activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode(route));
        return ParamsEncoder.encodeParams(maps, this);
    }
}
