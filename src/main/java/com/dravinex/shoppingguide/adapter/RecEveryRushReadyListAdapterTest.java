/*
 * Feeds a RecyclerView with one row per goods bean plus a trailing footer row. getItemViewType
 * gives the last position the type -2 and every other position a type equal to its own index, and
 * onCreateViewHolder turns those types into a FooterViewHolder or a RushReadyHolder.
 * onBindViewHolder reads the bean at the same index, picks a waiting or open-sale look from its
 * countdown time, then fills the picture, tags, price and sold count. Bound goods holders are
 * gathered in the public holders list, and row clicks are passed to the listener given to
 * setClickListener.
 */
package com.dravinex.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.dravinex.shoppingguide.adapter.holder.FooterViewHolder;
import com.dravinex.shoppingguide.model.EveryRushGoodsBean;
import com.dravinex.shoppingguide.util.picload.PicLoader;
import com.dravinex.shoppingguide.util.format.PriceFormatter;

import java.util.List;

public class RecEveryRushReadyListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount reads the current size of the caller's list
     * on every call; it must be non-null.
     */
    private List<EveryRushGoodsBean> goods;
    /**
     * Used to inflate goods rows, load images and read text colours.
     */
    private Context context;

    /**
     * Handed only to the header and footer holders built in onCreateViewHolder.
     */
    private Activity activity ;

    //头部条目数量
    private int headerCount;
    //数据下标偏移量
    private int offset;

    /**
     * Receives goods-row clicks; the click handler calls it without a null check, so it must be
     * set before a row can be clicked.
     */
    private RecEveryRushReadyListAdapterTest.ItemClickListener clickListener;

    /**
     * position is the holder's layout position at click time; no row comes before the goods, so it
     * equals the index into goods.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Each goods holder bound so far, added once; nothing in this adapter assigns it, so a list
     * must be given before the first goods row is bound, or the contains call throws
     * NullPointerException.
     */
    public List<RecEveryRushReadyListAdapterTest.RushReadyHolder> holders;

    /**
     * Looks up every view of one goods row once at creation, so a bind only changes their text,
     * images and visibility.
     */
    class RushReadyHolder extends RecyclerView.ViewHolder {

        /**
         * Goods index this holder was last bound to, written by onBindViewHolder.
         */
        private int position;

        RelativeLayout progressBase, ovalLayout;
        View progressBac1, progressBac2, progressBac3, viewLeft, viewMiddle, viewRight;
        LinearLayout roundBase;
        ImageView rushingIcon;
        TextView roundTag, roundIng;
        LinearLayout countdownBase;
        TextView countRemind;
        LinearLayout hourLayout;
        TextView hourText;
        LinearLayout minuteLayout;
        TextView minuteText;
        LinearLayout secondLayout;
        TextView secondText;

        ImageView goodsPic, goodsTag1;
        TextView goodsName;
        LinearLayout tag2Layout, tag3Layout;
        ImageView tag2Icon;
        TextView tag2Text, tag3Text, price;
        LinearLayout soldVolumeLayout, statusLayout;
        TextView soldVolume, statusText;
        ImageView statusIcon;

        /**
         * Each cast needs the view with that id in the inflated layout to be of that class, or a
         * ClassCastException is thrown here; an id missing from the layout leaves the field null.
         */
        public RushReadyHolder(View view) {
            super(view);

            progressBase = (RelativeLayout) view.findViewById(R.id.item_relative_every_rush_progress_base);
            ovalLayout = (RelativeLayout) view.findViewById(R.id.item_relative_every_rush_oval);
            progressBac1 = view.findViewById(R.id.item_every_rush_progress_bac1);
            progressBac2 = view.findViewById(R.id.item_every_rush_progress_bac2);
            progressBac3 = view.findViewById(R.id.item_every_rush_progress_bac3);
            viewLeft = view.findViewById(R.id.item_view_left);
            viewMiddle = view.findViewById(R.id.item_view_middle);
            viewRight = view.findViewById(R.id.item_view_right);
            roundBase = (LinearLayout) view.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView) view.findViewById(R.id.item_iv_rushing_icon);
            roundTag = (TextView) view.findViewById(R.id.item_tv_round_tag);
            roundIng = (TextView) view.findViewById(R.id.item_tv_round_ing);
            countdownBase = (LinearLayout) view.findViewById(R.id.item_linear_countdown_base);
            countRemind = (TextView) view.findViewById(R.id.item_tv_count_remind);
            hourLayout = (LinearLayout) view.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView) view.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = (LinearLayout) view.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView) view.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = (LinearLayout) view.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView) view.findViewById(R.id.item_countdown_view_tv_second);

            goodsPic = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_pic);
            goodsTag1 = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_tag1);
            goodsName = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_name);
            tag2Layout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_tag2);
            tag2Icon = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_tag2);
            tag2Text = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_tag2);
            tag3Layout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_tag3);
            tag3Text = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_tag3);
            price = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_price);
            soldVolumeLayout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldVolume = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
            statusLayout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIcon = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }

        private void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * Nothing is checked here; list and context must be non-null before the first getItemCount
     * call or bind.
     */
    public RecEveryRushReadyListAdapterTest( List<EveryRushGoodsBean> list, Context context, Activity activity) {
        this.goods = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer: 3 goods give 4 rows with the footer at position 3, and an
        // empty list still yields the footer alone.
        return goods.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Goods rows and the footer are told apart by holder class, not by view type.
        if (holder instanceof RushReadyHolder) {
            final RushReadyHolder rushHolder = (RushReadyHolder) holder;
            //记录当前是第几位
            rushHolder.setPosition(position - offset);

            // A holder can be bound many times, so contains keeps it from entering the list twice.
            if (!holders.contains(holder)) {
                holders.add(rushHolder);
            }

            // offset stays 0, so position 2 reads goods.get(2); the footer position never reaches
            // here because its holder is a FooterViewHolder.
            final EveryRushGoodsBean bean = goods.get(position - offset);

            //场次和进度条
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !bean.getRushRoundTag().equals("null")) {
                // A round tag counts as present only when it is non-null, non-empty and not the
                // literal text "null"; otherwise the progress strip and oval are hidden.
                rushHolder.progressBase.setVisibility(View.VISIBLE);
                rushHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                rushHolder.progressBase.setVisibility(View.GONE);
                rushHolder.ovalLayout.setVisibility(View.GONE);
            }

            //根据倒计时判断是否开抢
            if (bean.getCountTime() > 1) {
                // Binding writes the state into the bean held in goods: a countdown above 1 gives
                // 10000003, and 1, 0 or a negative value gives 10000002.
                bean.setCountTag(10000003);
            } else {
                bean.setCountTag(10000002);
            }
            // countTag was set just above, so countTime alone picks the branch: countTime 5 runs
            // the 10000003 branch, countTime 1 the 10000002 branch.
            if (bean.getCountTag() == 10000001) {
                //结束
                rushHolder.progressBac3.setVisibility(View.GONE);
                // Only this branch appends " 场" to the round tag, so a tag of 20 reads "20 场"; it
                // also shows the sold count and drops the status icon.
                rushHolder.viewRight.setVisibility(View.VISIBLE);
                rushHolder.viewMiddle.setVisibility(View.GONE);
                rushHolder.countdownBase.setVisibility(View.GONE);
                rushHolder.rushingIcon.setVisibility(View.GONE);
                rushHolder.roundTag.setText(bean.getRushRoundTag() + " 场");
                rushHolder.roundIng.setVisibility(View.GONE);
                rushHolder.roundBase.setVisibility(View.VISIBLE);

                rushHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                rushHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                rushHolder.statusText.setText("去购买");
                rushHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                rushHolder.statusIcon.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {
                //开抢
                rushHolder.progressBac3.setVisibility(View.VISIBLE);
                // Each branch sets the visibility of the views it relies on, because a holder
                // bound again keeps whatever the previous bind left.
                rushHolder.viewRight.setVisibility(View.GONE);
                rushHolder.viewMiddle.setVisibility(View.GONE);
                rushHolder.rushingIcon.setVisibility(View.VISIBLE);
                rushHolder.roundIng.setVisibility(View.VISIBLE);
                rushHolder.countdownBase.setVisibility(View.GONE);
                rushHolder.roundBase.setVisibility(View.VISIBLE);

                rushHolder.soldVolumeLayout.setVisibility(View.VISIBLE);

                rushHolder.roundTag.setText(bean.getRushRoundTag());
                rushHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                rushHolder.statusText.setText("现在抢");
                rushHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                rushHolder.statusIcon.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {
                //未开抢
                rushHolder.progressBac3.setVisibility(View.GONE);
                // Of the three states, only this waiting state hides the sold count.
                rushHolder.viewRight.setVisibility(View.GONE);
                rushHolder.viewMiddle.setVisibility(View.VISIBLE);
                rushHolder.roundTag.setText(bean.getRushRoundTag());
                rushHolder.rushingIcon.setVisibility(View.GONE);
                rushHolder.roundIng.setVisibility(View.GONE);
                rushHolder.soldVolumeLayout.setVisibility(View.GONE);
                //显示倒计时
                rushHolder.countdownBase.setVisibility(View.VISIBLE);
                //等待开始
                rushHolder.countRemind.setText("距开始还有");


                rushHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                rushHolder.statusText.setText("即将开始");
                rushHolder.roundBase.setVisibility(View.VISIBLE);
                rushHolder.roundTag.setText(bean.getRushRoundTag());
                rushHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                rushHolder.statusIcon.setVisibility(View.GONE);
            }

            //商品大图
            PicLoader.loadImage(context, bean.getPic_url(), rushHolder.goodsPic);
            //活动标签
            if (bean.getActivity_type().equals("3")) {
                // getActivity_type must be non-null since equals is called on it; "3" shows
                // icon_ju, "2" shows icon_qiang, and any other value hides the tag.
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(rushHolder.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(rushHolder.goodsTag1);
            } else {
                // Hiding it here keeps a bound-again row from showing a tag left by an earlier
                // bean.
                rushHolder.goodsTag1.setVisibility(View.GONE);
            }
            //商品名称
            rushHolder.goodsName.setText(bean.getName());
            //活动说明
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                // The activity text passes the same presence test as the round tag; hd_leixing,
                // which must then be non-null, picks the time, cart or gift icon for "1", "2" or
                // "3", and any other value hides the line even though text exists.
                if (bean.getHd_leixing().equals("1")) {
                    rushHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(rushHolder.tag2Icon);
                    rushHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("2")) {
                    rushHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(rushHolder.tag2Icon);
                    rushHolder.tag2Text.setText(bean.getYijuhua());
                } else if (bean.getHd_leixing().equals("3")) {
                    rushHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(rushHolder.tag2Icon);
                    rushHolder.tag2Text.setText(bean.getYijuhua());
                } else {
                    rushHolder.tag2Layout.setVisibility(View.GONE);
                }
            } else {
                rushHolder.tag2Layout.setVisibility(View.GONE);
            }
            //优惠券
            if (bean.getSubstract() != null && !bean.getSubstract().equals("") && !bean.getSubstract().equals("null")) {
                // Coupon text uses the same non-null, non-empty, not-"null" test; a missing coupon
                // hides its whole layout.
                rushHolder.tag3Layout.setVisibility(View.VISIBLE);
                rushHolder.tag3Text.setText(bean.getSubstract());
            } else {
                rushHolder.tag3Layout.setVisibility(View.GONE);
            }
            //价格
            rushHolder.price.setText(PriceFormatter.format(bean.getSale_price()));
            //已售数量
            rushHolder.soldVolume.setText(PriceFormatter.format(bean.getItem_sold_num()));

            //注册点击监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the layout position at click time, rather than the bound position,
                    // keeps the index current if rows shift after binding.
                    int layoutPosition = holder.getLayoutPosition();
                    clickListener.onItemClick(v, layoutPosition);
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).setState(FooterViewHolder.STATE_END, "");
            //注册点击监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reads the footer's position; nothing is passed to clickListener for a
                    // footer click.
                    holder.getLayoutPosition();
                }
            });
        }
    }

    /**
     * Left empty, so attaching to a RecyclerView does no setup.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }


    @Override
    public int getItemViewType(int position) {
        // Each goods position is its own view type; RecyclerView pools holders by type, so a
        // holder made for one position is reused only at that position.
        int type = position;
        // headerCount is fixed at 1, so the test holds only for position == goods.size(): with 3
        // goods, positions 0 to 2 return 0 to 2 and position 3 returns -2.
        this.headerCount = 1;
        if (headerCount + position == goods.size() + 1) {
            type = -2;
        } else {
            // offset is set only to 0, so goods indices equal adapter positions.
            offset = 0;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        // The type decides the layout: -1 the header, -2 the footer, any other value a goods row.
        if (type == -1) {
            // View.inflate with a null root does not apply the layout root's XML size params,
            // unlike the goods row below.
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(view, activity);
        } else if (type == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(view, activity);
        } else {
            // Inflated against parent but not attached, so the root's XML layout params apply;
            // RecyclerView adds the view itself.
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            viewHolder = new RushReadyHolder(v);
        }
        return viewHolder;
    }

}
