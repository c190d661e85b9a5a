/*
 * Feeds a RecyclerView with one row per goods bean plus a trailing footer row, drawing every goods
 * row in the same open-sale state. getItemViewType gives the last position the type -2 and every
 * other position a type equal to its index, and onCreateViewHolder builds a FooterViewHolder or a
 * RushingHolder from item_recycler_half_fare_ing to match. onBindViewHolder reads the bean at that
 * index, sets the strip, countdown caption and status button the same way for each bean, sizes the
 * progress bar to the screen, then fills the picture, tags, price and sold count. Bound holders
 * are gathered in the public holders list, and row clicks go to the listener given to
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
import com.dravinex.shoppingguide.util.display.DimensionUtil;
import com.dravinex.shoppingguide.util.format.PriceFormatter;

import java.util.List;

public class RecEveryRushingListAdapterTest extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list itself, not a copy; its size is read on every getItemCount call, so it
     * must be non-null.
     */
    private List<EveryRushGoodsBean> goods;
    /**
     * Used to inflate goods rows, load images, read colours and convert dp to pixels.
     */
    private Context context;

    /**
     * Only passed on to the header and footer holders built in onCreateViewHolder.
     */
    private Activity activity ;

    //头部条目数量
    private int headerCount;
    //数据下标偏移量
    private int offset;

    /**
     * Called from the goods-row click handler without a null check, so it must be set before a row
     * can be clicked.
     */
    private RecEveryRushingListAdapterTest.ItemClickListener clickListener;

    /**
     * position is the holder's layout position at click time, which equals the index into goods
     * because no row comes before them.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * Each goods holder bound so far, added once; this class never assigns it, so it must hold a
     * list before the first goods row is bound or the contains call fails with
     * NullPointerException.
     */
    public List<RecEveryRushingListAdapterTest.RushingHolder> holders;

    /**
     * Finds every view of one row once, including the base layout, so binding only changes text,
     * images, size and visibility.
     */
    class RushingHolder extends RecyclerView.ViewHolder {

        /**
         * Goods index of the last bind, set from onBindViewHolder.
         */
        private int position;

        RelativeLayout baseLayout, progressBase, ovalLayout;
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
         * Each cast requires the view under that id to be of that class in the inflated layout,
         * else a ClassCastException is thrown; a missing id leaves the field null.
         */
        public RushingHolder(View view) {
            super(view);

            baseLayout = (RelativeLayout) view.findViewById(R.id.item_relative_every_rush_base);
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
     * No checks: list and context must be non-null before the adapter is used.
     */
    public RecEveryRushingListAdapterTest( List<EveryRushGoodsBean> list, Context context, Activity activity) {
        this.goods = list;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Adds the footer row: 5 goods give 6 rows, and an empty list gives the footer only.
        return goods.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holder class, not view type, decides between a goods row and the footer.
        if (holder instanceof RushingHolder) {
            final RushingHolder rushHolder = (RushingHolder) holder;
            rushHolder.setPosition(position - offset);
            // contains stops a holder that is bound again from being listed twice.
            if (!holders.contains(holder)) {
                holders.add(rushHolder);
            }

            // offset is always 0 here, so the goods index is the adapter position itself.
            final EveryRushGoodsBean bean = goods.get(position - offset);
            if (bean.getRushRoundTag() != null && !bean.getRushRoundTag().equals("") && !bean.getRushRoundTag().equals("null")) {
                // The strip and oval show only for a round tag that is non-null, non-empty and not
                // the text "null".
                rushHolder.progressBase.setVisibility(View.VISIBLE);
                rushHolder.ovalLayout.setVisibility(View.VISIBLE);
            } else {
                rushHolder.progressBase.setVisibility(View.GONE);
                rushHolder.ovalLayout.setVisibility(View.GONE);
            }

            // These settings are the same for every bean; the bean's countdown time and count tag
            // are never read in this class.
            rushHolder.viewRight.setVisibility(View.VISIBLE);
            rushHolder.viewMiddle.setVisibility(View.GONE);

            rushHolder.rushingIcon.setVisibility(View.VISIBLE);
            rushHolder.roundIng.setVisibility(View.VISIBLE);
            rushHolder.progressBac1.setVisibility(View.VISIBLE);
            rushHolder.progressBac2.setVisibility(View.GONE);
            rushHolder.progressBac3.setVisibility(View.VISIBLE);
            rushHolder.countdownBase.setVisibility(View.VISIBLE);
            rushHolder.roundBase.setVisibility(View.GONE);

            // The cast requires progressBac3's parent to be a RelativeLayout. The bar is resized
            // on every bind: 30 dp high, and as wide as the screen minus 20 dp. If the screen is
            // 1080 px and 20 dp comes to 60 px, the width is 1020.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rushHolder.progressBac3.getLayoutParams();
            layoutParams.height = DimensionUtil.dipToPx(context, 30.0);
            layoutParams.width = DimensionUtil.getScreenWidth(context) - DimensionUtil.dipToPx(context, 20.0);
            rushHolder.progressBac3.setLayoutParams(layoutParams);

            //剩余时间倒计时
            rushHolder.countRemind.setText("距福利结束还剩");
            rushHolder.roundTag.setText(bean.getRushRoundTag());
            rushHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            rushHolder.statusText.setText("现在抢");
            rushHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            rushHolder.statusIcon.setVisibility(View.VISIBLE);

            //商品大图
            PicLoader.loadImage(context, bean.getPic_url(), rushHolder.goodsPic);
            //活动标签
            if (bean.getActivity_type().equals("3")) {
                // getActivity_type must be non-null: "3" shows icon_ju, "2" icon_qiang, and other
                // values hide the tag, which also clears one left from an earlier bind.
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_ju).into(rushHolder.goodsTag1);
            } else if (bean.getActivity_type().equals("2")) {
                rushHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(rushHolder.goodsTag1);
            } else {
                rushHolder.goodsTag1.setVisibility(View.GONE);
            }
            //商品名称
            rushHolder.goodsName.setText(bean.getName());
            //活动说明
            if (bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")) {
                // Shown only for text passing the same presence test; hd_leixing must then be
                // non-null, with "1", "2" and "3" picking the time, cart and gift icons and any
                // other value hiding the line.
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
                // A coupon string that is null, empty or "null" hides the whole coupon layout.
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
                    // The layout position is read at click time so the index stays right if rows
                    // move after binding.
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
                    // Reads the position only; footer clicks never reach clickListener.
                    holder.getLayoutPosition();
                }
            });
        }
    }

    /**
     * Empty, so attaching to a RecyclerView sets nothing up.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }


    @Override
    public int getItemViewType(int position) {
        // Each goods position has its own view type, so RecyclerView, which pools holders by type,
        // reuses a holder only at the position it was made for.
        int type = position;
        // headerCount is always 1, so only position goods.size() matches: with 2 goods, positions
        // 0 and 1 return 0 and 1 and position 2 returns -2.
        this.headerCount = 1;
        if (headerCount + position == goods.size() + 1) {
            type = -2;
        } else {
            // offset is only ever set to 0.
            offset = 0;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder = null;
        // -1 builds a header, -2 the footer, and every other type a goods row.
        if (type == -1) {
            // With a null root, View.inflate does not apply the root element's XML layout params,
            // while the goods row below keeps them.
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            viewHolder = new EveryRushListHeaderVH(view, activity);
        } else if (type == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            viewHolder = new FooterViewHolder(view, activity);
        } else {
            // Inflated with parent and attach set to false, so layout params come from parent;
            // RecyclerView attaches the view itself.
            View v = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare_ing, parent, false);
            viewHolder = new RushingHolder(v);
        }
        return viewHolder;
    }

}
