/*
 * Fetches and submits ratings for one detail item and reports the results to a Listener. The
 * user's own rating is read from and written to RatingPreferences synchronously. The aggregate
 * rating comes from asynchronous Retrofit calls, and their callbacks share one path: a successful
 * response with a body is stored in totalRating and passed on with animation on, and anything else
 * ends in onRatingFailed. Every request is keyed by the context's id and type, and the network
 * calls also send its guide's product identifier.
 */
package com.sydato.android.app.fragment

import com.sydato.android.app.activity.guide.details.DetailsContext
import com.sydato.android.model.Ratings
import com.sydato.android.network.RateApi
import com.sydato.persistence.RatingPreferences
import com.sydato.rest.rest.RetrofitProvider
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GuideRateViewPresenter(
    val listener: Listener,
    private val ratingPreferences: RatingPreferences,
    val context: DetailsContext
) {

    private val api = RetrofitProvider.newBuilderApi(RateApi::class.java)
    /**
     * Last aggregate received from either call; null until the first success, and a later failure
     * leaves the old value in place.
     */
    var totalRating: Ratings? = null

    fun fetchTotalRating() {
        api.getRatings(context.guide.productIdentifier, context.id, context.type)
            .enqueue(object : Callback<Ratings> {
                override fun onFailure(call: Call<Ratings>, t: Throwable) {
                    listener.onRatingFailed()
                }

                override fun onResponse(call: Call<Ratings>, response: Response<Ratings>) {
                    // Checking the body for null here is what makes the non-null assertion on the
                    // next stored value hold.
                    if (response.isSuccessful && response.body() != null) {
                        totalRating = response.body()
                        listener.setTotalRating(totalRating!!, true)
                    } else {
                        listener.onRatingFailed()
                    }
                }
            })
    }

    fun fetchUserRating() {
        val rating = ratingPreferences.getUserRating(context.type, context.id)
        listener.setUserRating(rating)
    }

    fun rate(rating: Int) {
        // The local store is written before the request, so the user's choice persists and is
        // returned by fetchUserRating even if the network call fails.
        ratingPreferences.setUserRating(context.type, context.id, rating);

        // The server answers a rating with the new aggregate, which is handled exactly like the
        // result of fetchTotalRating.
        api.rate(rating, context.id, context.type, context.guide.productIdentifier)
            .enqueue(object : Callback<Ratings> {
                override fun onResponse(call: Call<Ratings>, response: Response<Ratings>) {
                    if (response.isSuccessful && response.body() != null) {
                        totalRating = response.body()
                        listener.setTotalRating(totalRating!!, true)
                    } else {
                        listener.onRatingFailed()
                    }
                }

                override fun onFailure(call: Call<Ratings>, t: Throwable) {
                    listener.onRatingFailed()
                }

            })
    }

    interface Listener {
        fun setTotalRating(ratings: Ratings, animated: Boolean)

        fun onRatingFailed()

        fun setUserRating(rating: Int)
    }
}
