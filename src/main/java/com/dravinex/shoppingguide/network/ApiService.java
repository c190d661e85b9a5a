/*
 * Retrofit interface built by ApiServiceFactory with the Gson converter and the RxJava call
 * adapter. Every method is a GET on the same relative path, and the query map (from
 * ParamsEncoder.encodeParams, Base64 values, route in r) decides which route answers. Methods
 * differ only in the class Gson parses the body into, so a method called with another route's r
 * parses that route's JSON into the wrong class. Each returns an Observable that sends its request
 * once subscribed, and callers choose the threads.
 */
package com.dravinex.shoppingguide.network;

import com.dravinex.shoppingguide.model.NormGoodsBean;
import com.dravinex.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dravinex.shoppingguide.model.personal.ResponseBrowseGoods;
import com.dravinex.shoppingguide.model.personal.ResponsePageUrl;
import com.dravinex.shoppingguide.model.personal.ResponseVersion;
import com.dravinex.shoppingguide.page.discount.bean.ResponseDiscountCategory;
import com.dravinex.shoppingguide.page.discount.bean.ResponseDiscountGoods;
import com.dravinex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dravinex.shoppingguide.page.index.ddq.bean.ResponseDdqRounds;
import com.dravinex.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.dravinex.shoppingguide.page.index.home.bean.HomePickGoods;
import com.dravinex.shoppingguide.page.index.home.bean.HomeResponse;
import com.dravinex.shoppingguide.page.index.home.bean.HomeTab;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineGoods;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineIndex;
import com.dravinex.shoppingguide.page.personal.msg.bean.MessageBean;
import com.dravinex.shoppingguide.page.point.bean.SignState;

import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The API server's routes. Every request goes to one address; the parameter "r" names the route.
 */
public interface ApiService {

    /**
     * A relative path, joined to the base URL given to ApiServiceFactory.
     */
    @GET("api")
    Observable<ResponseCategoryPro> getCategoryPro(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseDdqRounds> getDdqRounds(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseVersion> getLatestVersion(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponsePageUrl> getPageUrl(@QueryMap Map<String, String> params);

    /**
     * Footprint, favorites and favorites delete all parse into ResponseBrowseGoods; only the r
     * parameter tells them apart.
     */
    @GET("api")
    Observable<ResponseBrowseGoods> getBrowseGoods(@QueryMap Map<String, String> params);

    /**
     * Search hot words, search categories and hot words share one element type, with the list
     * inside HomeResponse's data.
     */
    @GET("api")
    Observable<HomeResponse<List<Goods_Search_Hot_New>>> getSearchHot(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<List<Goods_Search_Hot_New>>> getSearchCategory(@QueryMap Map<String, String> params);

    /**
     * Related words arrive as plain strings.
     */
    @GET("api")
    Observable<HomeResponse<List<String>>> getSearchRelatedWords(@QueryMap Map<String, String> params);

    /**
     * Search results use the same NormGoodsBean as the other goods lists, so they bind in
     * NormGoodsListAdapter.
     */
    @GET("api")
    Observable<HomeResponse<List<NormGoodsBean>>> getSearchGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<List<HomeTab>>> getHomeTabs(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<List<Goods_Search_Hot_New>>> getHotWords(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<HomeFloatAd>> getHomeFloat(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<HomeResponse<HomePickGoods>> getHomePickGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseDiscountCategory> getDiscountCategories(@QueryMap Map<String, String> params);

    /**
     * DiscountListPresenterImpl calls this with r discount/goods, cid and page, and reads the
     * category total from the answer.
     */
    @GET("api")
    Observable<ResponseDiscountGoods> getDiscountGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseNineIndex> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseNineGoods> getNineGoods(@QueryMap Map<String, String> params);

    /** user/sign and user/sign-today. */
    @GET("api")
    Observable<HomeResponse<SignState>> getSignState(@QueryMap Map<String, String> params);

    /** user/unread and user/read: the unread count. */
    @GET("api")
    Observable<HomeResponse<Integer>> getUnreadCount(@QueryMap Map<String, String> params);

    /**
     * Messages arrive as a list inside HomeResponse.
     */
    @GET("api")
    Observable<HomeResponse<List<MessageBean>>> getMessages(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseBrowseGoods> getCollectGoods(@QueryMap Map<String, String> params);

    /**
     * A GET like the rest; its effect is chosen by the parameters alone.
     */
    @GET("api")
    Observable<ResponseBrowseGoods> deleteCollectGoods(@QueryMap Map<String, String> params);
}
