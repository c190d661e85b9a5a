/*
 * Stand-in for the Taobao shopping service's own pages (my orders, my cart, logistics tracking,
 * after-sale), which the personal tab opens and which can't be had here: one plain page that
 * shows which of them was asked for.
 */
package shoppingservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ShoppingPageActivity extends Activity {

    public static final String EXTRA_PAGE = "page";
    public static final String PAGE_ORDERS = "orders";
    public static final String PAGE_CART = "cart";
    public static final String PAGE_LOGISTICS = "logistics";
    public static final String PAGE_AFTER_SALE = "after_sale";

    /** Opens the shopping service's page of that name. */
    public static void show(Activity activity, String page) {
        activity.startActivity(new Intent(activity, ShoppingPageActivity.class).putExtra(EXTRA_PAGE, page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getIntent().getStringExtra(EXTRA_PAGE);
        String title;
        if (PAGE_ORDERS.equals(page)) {
            title = "我的订单";
        } else if (PAGE_CART.equals(page)) {
            title = "我的购物车";
        } else if (PAGE_LOGISTICS.equals(page)) {
            title = "物流跟踪";
        } else {
            title = "我的售后";
        }
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("购物服务（替身）：" + title);
        setContentView(text);
    }
}
