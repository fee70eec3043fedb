/*
 * Retrofit endpoint declarations for the home screen. They cover the feed for a space with or
 * without coordinates, the paginated upcoming, category and search guide lists, and next-page
 * calls that take a full URL. The feed methods return RxJava Observables, the others return
 * Retrofit Calls, and each one is tagged with @BuilderAuthAPI.
 */
package com.sydato.android.home.feed;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.models.PaginatedResponse;
import com.sydato.persistence.home.Category;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.rest.rest.BuilderAuthAPI;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface HomeFeedApi {
    // Home Feed
    @GET("api/space-home/{space_uid}/")
    @BuilderAuthAPI
    Observable<List<HomeFeedItem>> getFeedRx(@Path("space_uid") String spaceUid);

    /**
     * Same path as above, with latitude and longitude added as query parameters; HomeFeedFetcher
     * calls it only when both are non-null.
     */
    @GET("api/space-home/{space_uid}/")
    @BuilderAuthAPI
    Observable<List<HomeFeedItem>> getFeedRx(@Path("space_uid") String spaceUid,
                                             @Query("latitude") Double lat,
                                             @Query("longitude") Double lon);

    // Upcoming Guides
    @GET("api/space-home/{space_uid}/upcoming-guides/")
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> getUpcomingGuides(@Path("space_uid") String spaceUid);

    @GET
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> getUpcomingGuidesNextPage(@Url String upcomingGuidesUrl);

    // Categorized Guides
    @GET
    @BuilderAuthAPI
    Call<PaginatedResponse<Category>> getCategories(@Url String categoriesUrl);

    /**
     * The space uid and the integer category id both fill path segments.
     */
    @GET("api/space-home/{space_uid}/categories/{category_id}/guides/")
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> getCategory(@Path("space_uid") String spaceUid, @Path("category_id") int categoryId);

    @GET
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> getMoreGuides(@Url String moreGuidesUrl);

    // Search
    @GET("service/v5/search/")
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> searchGuides(@Query("query") String query, @Query("space_uid") String spaceUid);

    @GET("service/v5/search/")
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> searchGuides(@Query("query") String query, @Query("space_uid") String spaceUid, @Query("search_all_app_spaces") boolean searchAllAppSpaces);

    /**
     * Like the other next-page calls, this takes the complete URL rather than the query and space
     * parameters.
     */
    @GET
    @BuilderAuthAPI
    Call<PaginatedResponse<HomeGuide>> searchGuidesNextPage(@Url String url);
}
