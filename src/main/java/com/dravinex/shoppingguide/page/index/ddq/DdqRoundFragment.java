/*
 * Shows one flash-sale round's goods in a RecyclerView with a countdown that ticks once a second.
 * onCreateView reads the round from the arguments set by newInstance, stamps every goods item with
 * the round time and the starting seconds, and picks the rushing or the ready adapter. The chosen
 * adapter is given the holders list, and tick redraws the row of each holder in it. The tick loop
 * starts in onCreateView, is cancelled in onDestroyView, and stops by itself once seconds reaches
 * zero.
 */
package com.dravinex.shoppingguide.page.index.ddq;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.dravinex.shoppingguide.adapter.RecEveryRushingListAdapterTest;
import com.dravinex.shoppingguide.model.EveryRushGoodsBean;
import com.dravinex.shoppingguide.page.index.ddq.bean.ResponseDdqRounds;

import java.util.ArrayList;
import java.util.List;

/**
 * One flash-sale round's goods: the rushing list for the round under way (counting down to its
 * end), the ready list for the others (counting down to their start, started once it is reached).
 */
public class DdqRoundFragment extends Fragment
        implements RecEveryRushingListAdapterTest.ItemClickListener, RecEveryRushReadyListAdapterTest.ItemClickListener {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List holders = new ArrayList();
    private RecyclerView.Adapter adapter;
    private List<EveryRushGoodsBean> goods;
    private boolean current;
    /**
     * Seconds left until the round ends while it is under way, otherwise until it starts; both
     * tick and showCountdown read it.
     */
    private long seconds;

    public static DdqRoundFragment newInstance(ResponseDdqRounds.Round round) {
        Bundle args = new Bundle();
        args.putSerializable("round", round);
        DdqRoundFragment fragment = new DdqRoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ResponseDdqRounds.Round round = (ResponseDdqRounds.Round) getArguments().getSerializable("round");
        goods = round.getGoods();
        current = round.isCurrent();
        seconds = current ? round.getEndIn() : round.getStartIn();
        for (EveryRushGoodsBean bean : goods) {
            bean.setRushRoundTag(round.getTime());
            bean.setCountTime(seconds);
        }
        // Cleared because onCreateView can run again for the same fragment after its view is
        // destroyed, and holders from the old list would still be in it.
        holders.clear();
        if (current) {
            RecEveryRushingListAdapterTest rushing = new RecEveryRushingListAdapterTest(goods, getContext(), getActivity());
            rushing.holders = holders;
            rushing.setClickListener(this);
            adapter = rushing;
        } else {
            RecEveryRushReadyListAdapterTest ready = new RecEveryRushReadyListAdapterTest(goods, getContext(), getActivity());
            ready.holders = holders;
            ready.setClickListener(this);
            adapter = ready;
        }
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_ddq_round, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Draws the current countdown into each row as it attaches, so a row scrolled into view
        // shows the time at once instead of waiting for the next tick.
        list.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                showCountdown(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        handler.postDelayed(tick, 1000);
        return list;
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // At zero the runnable returns without posting itself again, which ends the loop.
            if (seconds <= 0) {
                return;
            }
            seconds--;
            for (EveryRushGoodsBean bean : goods) {
                // Items of a round under way get a count time of 0, while items of a ready round
                // carry the remaining seconds.
                bean.setCountTime(current ? 0 : seconds);
            }
            // For a ready round, the whole list is rebound once, when one second is left.
            if (!current && seconds == 1) {
                adapter.notifyDataSetChanged();
            }
            for (Object holder : holders) {
                showCountdown(((RecyclerView.ViewHolder) holder).itemView);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private void showCountdown(View row) {
        // Rows without the hour view are skipped. For example, 3725 seconds shows 01, 02 and 05
        // for hours, minutes and seconds (3725/3600, 3725/60%60 and 3725%60).
        if (row.findViewById(R.id.item_countdown_view_tv_hour) != null && seconds >= 0) {
            showTime(row, R.id.item_countdown_view_tv_hour, seconds / 3600);
            showTime(row, R.id.item_countdown_view_tv_minute, seconds / 60 % 60);
            showTime(row, R.id.item_countdown_view_tv_second, seconds % 60);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * Pads single digits with a leading zero; values of 100 or more print in full.
     */
    private static void showTime(View row, int id, long value) {
        ((TextView) row.findViewById(id)).setText(value < 10 ? "0" + value : String.valueOf(value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler runs on the main looper, so tick would keep firing after the view is gone
        // unless it is removed here.
        handler.removeCallbacks(tick);
    }
}
