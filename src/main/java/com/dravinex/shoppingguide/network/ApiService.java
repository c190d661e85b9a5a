package com.dravinex.shoppingguide.network;

import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dravinex.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.dravinex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.dravinex.shoppingguide.page.index.home.bean.HomeResponse;
import com.dravinex.shoppingguide.page.index.home.bean.HomeTab;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server's routes. Every request goes to one address; the parameter "r" names the route.
 */
public interface ApiService {

    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<List<HomeTab>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<HomeFloatAd>> getHomeFloat(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);
}
