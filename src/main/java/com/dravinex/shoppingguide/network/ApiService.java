package com.dravinex.shoppingguide.network;

import com.dravinex.shoppingguide.model.personal.ResponseBrowseGoods;
import com.dravinex.shoppingguide.model.personal.ResponsePageUrl;
import com.dravinex.shoppingguide.model.personal.ResponseVersion;
import com.dravinex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineGoods;
import com.dravinex.shoppingguide.page.index.nine.bean.ResponseNineIndex;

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
    Observable<ResponseVersion> getLatestVersion(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponsePageUrl> getPageUrl(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseBrowseGoods> getBrowseGoods(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseNineIndex> getNineIndex(@QueryMap Map<String, String> params);

    @GET("api")
    Observable<ResponseNineGoods> getNineGoods(@QueryMap Map<String, String> params);
}
