package com.sydato.attendees;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.Attendee;
import com.sydato.rest.rest.BuilderAuthAPI;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

/**
 * Whether the signed-in user is publicly visible (checked in) among a guide's attendees; both
 * calls answer with the user's attendee record.
 */
public interface PublicVisibilityApi {

    @BuilderAuthAPI
    @GET("/api/guides/{guide_id}/public-visibility/")
    Call<Attendee> getPublicVisibility(@Path("guide_id") int guideId);

    @BuilderAuthAPI
    @PATCH("/api/guides/{guide_id}/public-visibility/")
    Call<Attendee> setPublicVisibility(@Path("guide_id") int guideId, @Body PublicVisibilityBody body);

    class PublicVisibilityBody {
        @SerializedName("checked_in")
        private final boolean checkedIn;

        public PublicVisibilityBody(boolean checkedIn) {
            this.checkedIn = checkedIn;
        }
    }
}
