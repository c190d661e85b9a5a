/*
 * Keeps its own copy of the goods list and binds each NormGoodsBean into a reused item_norm_goods
 * row. setData replaces the list, addData appends a page with a range insert, and setManageMode
 * rebinds every row so the check boxes appear or vanish. The row shape is fixed once per holder in
 * onCreateViewHolder from the parent's layout manager, so a later change of span count only
 * reaches newly created holders. Checked state lives in the beans, not in the views, so it
 * survives row recycling.
 */
package com.dravinex.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.model.NormGoodsBean;
import com.dravinex.shoppingguide.util.picload.PicLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The adapter of every goods list. Rows are item_norm_goods: a row in a linear list, a card when
 * the RecyclerView's layout manager has more than one span. In manage mode each row shows a check
 * box, and a tap toggles the goods' checked flag instead of reporting a click.
 */
public class NormGoodsListAdapter extends RecyclerView.Adapter<NormGoodsListAdapter.GoodsHolder> {

    /**
     * Reports a tap on a row outside manage mode, with the row's adapter position read at tap
     * time.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Reports a manage-mode toggle: the row's position and the goods' new checked flag, which is
     * already stored in the bean.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int position, boolean checked);
    }

    /**
     * Used for strings, dimensions and image loading; rows themselves are inflated from the
     * parent's context.
     */
    private final Context context;
    /**
     * Filled by copying from the caller's list, so later changes to the caller's list don't reach
     * the adapter.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    /**
     * When true, each bound row shows its check box and a tap toggles selection instead of calling
     * itemClickListener.
     */
    private boolean manageMode;
    private OnItemClickListener itemClickListener;
    private OnItemCheckListener itemCheckListener;

    public NormGoodsListAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the list (first page or refresh). */
    public void setData(List<NormGoodsBean> list) {
        // Clearing before the null check means a null list leaves the adapter empty instead of
        // keeping the old rows.
        goods.clear();
        if (list != null) {
            goods.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Appends the next page. */
    public void addData(List<NormGoodsBean> list) {
        // Nothing to insert, so no zero-length range is notified.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The old size is where the new rows begin: 20 rows plus a page of 20 inserts positions 20
        // to 39.
        int start = goods.size();
        goods.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** The adapter's own list; call notifyDataSetChanged after changing it. */
    public List<NormGoodsBean> getData() {
        return goods;
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // A full rebind is needed because the check box visibility of every visible row depends on
        // this flag.
        notifyDataSetChanged();
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemCheckListener(OnItemCheckListener listener) {
        itemCheckListener = listener;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_norm_goods, parent, false);
        GoodsHolder holder = new GoodsHolder(view);
        // Grid rows stack the picture over the info: the horizontal row turns vertical, and the
        // picture takes the full width at the grid height dimension.
        if (isGrid(parent)) {
            ((LinearLayout) view).setOrientation(LinearLayout.VERTICAL);
            holder.pic.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.goods_pic_grid_height)));
            holder.info.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The info block drops its side padding and takes its old left padding as top padding
            // instead.
            holder.info.setPadding(0, holder.info.getPaddingLeft(), 0, 0);
        }
        return holder;
    }

    /**
     * True only for a grid or staggered grid with more than one span. A one-span grid, a linear
     * manager, a null manager or a parent that isn't a RecyclerView all give list rows.
     */
    private static boolean isGrid(ViewGroup parent) {
        RecyclerView.LayoutManager lm = parent instanceof RecyclerView ? ((RecyclerView) parent).getLayoutManager() : null;
        return (lm instanceof GridLayoutManager && ((GridLayoutManager) lm).getSpanCount() > 1)
                || (lm instanceof StaggeredGridLayoutManager && ((StaggeredGridLayoutManager) lm).getSpanCount() > 1);
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, int position) {
        NormGoodsBean bean = goods.get(position);
        PicLoader.loadImage(context, bean.getPic(), holder.pic);
        holder.title.setText(bean.getTitle());
        // Prices go through money, so 9.90 shows as 9.9 inside the price string.
        holder.price.setText(context.getString(R.string.goods_price_text, money(bean.getPrice())));
        // The struck-through original price shows only when it is above the sale price: 29 over
        // 19.9 shows, while an equal or zero original price hides it.
        if (bean.getOriginalPrice() > bean.getPrice()) {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText(context.getString(R.string.goods_price_text, money(bean.getOriginalPrice())));
            // setFlags replaces every paint flag, so anti-aliasing has to be set together with the
            // strike-through.
            holder.originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            holder.originalPrice.setVisibility(View.GONE);
        }
        // The coupon label is hidden for a zero or negative value.
        if (bean.getCouponValue() > 0) {
            holder.coupon.setVisibility(View.VISIBLE);
            holder.coupon.setText(context.getString(R.string.goods_coupon_text, money(bean.getCouponValue())));
        } else {
            holder.coupon.setVisibility(View.GONE);
        }
        holder.sales.setText(context.getString(R.string.goods_sales_text, bean.getSales()));
        // Each visibility is set in both directions on every bind; otherwise a recycled holder
        // would keep the state of the last goods it showed.
        holder.invalid.setVisibility(bean.isInvalid() ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        // The check is set from the bean even while hidden, so entering manage mode shows the
        // stored selection.
        holder.check.setChecked(bean.isChecked());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NO_POSITION means the row is being removed or the data has just changed, so the
                // tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                if (manageMode) {
                    NormGoodsBean clicked = goods.get(pos);
                    // The bean is toggled first and the box is synced from it, keeping the bean as
                    // the source of the checked state.
                    clicked.setChecked(!clicked.isChecked());
                    holder.check.setChecked(clicked.isChecked());
                    if (itemCheckListener != null) {
                        itemCheckListener.onItemCheck(pos, clicked.isChecked());
                    }
                } else if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, pos);
                }
            }
        });
    }

    /** 9.90 → "9.9", 19.00 → "19". */
    private static String money(double value) {
        // Keeps at most two decimals and drops trailing zeros, using the default locale's decimal
        // separator.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Looks up each view once, when the holder is made, so binding does no findViewById.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {

        final CheckBox check;
        final ImageView pic;
        final LinearLayout info;
        final TextView title, coupon, price, originalPrice, sales, invalid;

        GoodsHolder(View view) {
            super(view);
            check = (CheckBox) view.findViewById(R.id.goods_item_check);
            pic = (ImageView) view.findViewById(R.id.goods_item_pic);
            info = (LinearLayout) view.findViewById(R.id.goods_item_info);
            title = (TextView) view.findViewById(R.id.goods_item_title);
            coupon = (TextView) view.findViewById(R.id.goods_item_coupon);
            price = (TextView) view.findViewById(R.id.goods_item_price);
            originalPrice = (TextView) view.findViewById(R.id.goods_item_original_price);
            sales = (TextView) view.findViewById(R.id.goods_item_sales);
            invalid = (TextView) view.findViewById(R.id.goods_item_invalid);
        }
    }
}
