package com.dravinex.shoppingguide.network;

import com.dravinex.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.dravinex.shoppingguide.page.index.ddq.bean.ResponseDdqRounds;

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
    Observable<ResponseDdqRounds> getDdqRounds(@QueryMap Map<String, String> params);
}
