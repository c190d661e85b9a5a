/*
 * Backs the personal tab through the PersonalView it is given. It shows the installed version name
 * and the cache size, clears the cache and recounts it, and shares a text through the system
 * chooser. It checks the server for a newer version code and opens the server's suggestion,
 * service and about pages in the browser. Numeric page codes pick between the footprint page and
 * those pages, or between the shopping service's pages. Each server call builds its parameters
 * with ParamsEncoder and reports failures with a toast.
 */
package com.dravinex.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app661956.R;
import com.dravinex.shoppingguide.model.personal.ResponsePageUrl;
import com.dravinex.shoppingguide.model.personal.ResponseVersion;
import com.dravinex.shoppingguide.network.ApiServiceFactory;
import com.dravinex.shoppingguide.network.ParamsEncoder;
import com.dravinex.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.dravinex.shoppingguide.presenter.fpresenter.contract.PersonalPresenter;
import com.dravinex.shoppingguide.ui.fragment.view.PersonalView;
import com.dravinex.shoppingguide.util.log.LogUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import shoppingservice.ShoppingPageActivity;

/**
 * The personal tab: version name and cache size, clearing the cache, sharing, the update check
 * against the server, the footprint page, the server's suggestion / service / about pages and
 * the shopping service's pages.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void loadPersonalInfo() {
        Activity activity = view.getHostActivity();
        // The installed versionName is formatted into the personal_version_name string.
        view.getVersionNameText().setText(activity.getString(R.string.personal_version_name, packageInfo().versionName));
        showCacheSize();
    }

    @Override
    public void toPage(int page) {
        // Codes 20006 to 20008 map in order to these names. For example, 20007 minus 20006 gives
        // index 1, which is "service".
        String[] pages = {"suggestion", "service", "about"};
        // 20005 opens the footprint page, and any code outside 20005 to 20008 does nothing.
        if (page == 20005) {
            view.getHostActivity().startActivity(new Intent(view.getHostActivity(), BrowseGoodsActivity.class));
        } else if (page >= 20006 && page <= 20008) {
            openPage(pages[page - 20006]);
        }
    }

    @Override
    public void clearCache() {
        File[] files = view.getHostActivity().getCacheDir().listFiles();
        // listFiles gives null when the cache directory cannot be listed, and then nothing is
        // deleted. Only its contents are removed, never the directory itself.
        if (files != null) {
            for (File file : files) {
                delete(file);
            }
        }
        // The size is recounted after deleting, so the text shows whatever is left, normally 0B.
        showCacheSize();
        Toast.makeText(view.getHostActivity(), R.string.personal_cache_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        // The chooser lets the user pick any app that takes plain-text ACTION_SEND.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void checkUpdate() {
        final Activity activity = view.getHostActivity();
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode("personal/version"));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getLatestVersion(ParamsEncoder.encodeParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseVersion>() {
                    @Override
                    public void call(ResponseVersion o) {
                        showUpdate(o.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("PersonalPresenterImpl-checkUpdate-->" + e);
                        Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void toShopping(int page) {
        // Codes 30001 to 30004 map in order to cart, orders, logistics and after-sale. For
        // example, 30003 minus 30001 gives index 2, which is PAGE_LOGISTICS. Other codes are
        // ignored.
        String[] pages = {ShoppingPageActivity.PAGE_CART, ShoppingPageActivity.PAGE_ORDERS,
                ShoppingPageActivity.PAGE_LOGISTICS, ShoppingPageActivity.PAGE_AFTER_SALE};
        if (page >= 30001 && page <= 30004) {
            ShoppingPageActivity.show(view.getHostActivity(), pages[page - 30001]);
        }
    }

    /** Says whether the server's latest version is newer than the installed one. */
    private void showUpdate(ResponseVersion.DataBean latest) {
        TextView notification = view.getVersionNameNotificationText();
        TextView remind = view.getVersionNameRemindText();
        // A null notification view means the tab's views are not there, so the answer is dropped.
        if (notification == null) {
            return;
        }
        // Only a larger version code counts as newer. A server code of 12 against an installed 10
        // shows the server's version name with the remind mark. Equal codes, or null data, show
        // the latest-version text.
        if (latest != null && latest.getVersion_code() > packageInfo().versionCode) {
            notification.setText(view.getHostActivity().getString(R.string.personal_version_newer, latest.getVersion_name()));
            remind.setVisibility(View.VISIBLE);
        } else {
            notification.setText(R.string.personal_version_latest);
            remind.setVisibility(View.GONE);
        }
        // The toast repeats whichever text was just set.
        Toast.makeText(view.getHostActivity(), notification.getText(), Toast.LENGTH_SHORT).show();
    }

    /** Asks the server for the page's address and opens it in the browser. */
    private void openPage(String name) {
        final Activity activity = view.getHostActivity();
        Map<String, Object> maps = new HashMap<>();
        maps.put("r", ParamsEncoder.encode("personal/page"));
        maps.put("name", ParamsEncoder.encode(name));
        ApiServiceFactory
                .create("http://mapi.shop.example/")
                .getPageUrl(ParamsEncoder.encodeParams(maps, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponsePageUrl>() {
                    @Override
                    public void call(ResponsePageUrl o) {
                        // The server's URL is handed to the system as an ACTION_VIEW intent.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(o.getData().getUrl())));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.error("PersonalPresenterImpl-openPage-->" + e);
                        Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showCacheSize() {
        long size = sizeOf(view.getHostActivity().getCacheDir());
        String text;
        // The thresholds are 1024 and 1024 squared, and "0.##" drops trailing zeros. So 1023 bytes
        // shows "1023B", 1536 shows "1.5KB", and 3145728 shows "3MB".
        if (size < 1024) {
            text = size + "B";
        } else if (size < 1024 * 1024) {
            text = new DecimalFormat("0.##").format(size / 1024.0) + "KB";
        } else {
            text = new DecimalFormat("0.##").format(size / 1024.0 / 1024.0) + "MB";
        }
        view.getCacheSizeText().setText(text);
    }

    private PackageInfo packageInfo() {
        Activity activity = view.getHostActivity();
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package should always resolve, so a miss is turned into an
            // unchecked error instead of being handled.
            throw new IllegalStateException(e);
        }
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, which counts its length. A directory's size is
        // the sum over its children, found recursively.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        // Children are deleted first because File.delete does not remove a directory that still
        // has entries. A failed delete is not reported.
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
