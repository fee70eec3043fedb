/*
 * Lists the audio tracks of one tour. start() puts the guide id and the tour id, as a decimal
 * string under "id", into the intent, and onCreate reads them back. When the guide id is positive,
 * onCreate loads the tour and its tracks into an adapter whose rows are TourTrackItemView. Each
 * row reads the same extras itself and may finish this activity once navigation starts.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.sydato.android.R;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;

import java.util.List;

public class TourTrackSelectionActivity extends ObservableActivity {

  private GuidebookRecyclerView tourTrackRecyclerView;
  private BindableAdapter<GuideTourMediaTrack, TourTrackItemView> tourTrackAdapter;

  private TourPreferences tourPreferences;
  private TourPersistence tourPersistence;
  private TourMetrics tourMetrics;

  private String productIdentifier;
  private GuideTour tour;
  private long tourId;
  private long guideId = 0;

  private LinearLayout trackList;

  /**
   * Same parsing rules as in the row view. A missing guide gives 0 and an empty product
   * identifier, and an empty or missing "id" gives tourId 0. A non-numeric id is caught, and only
   * tourId keeps its previous value.
   */
  private void extractIntentExtras() {
    if (getIntent() == null) return;

    Bundle extras = getIntent().getExtras();

    if (extras != null) {
      try {
        GuideParams guideParams = new GuideParams(extras);
        Guide guide = guideParams.getGuide();

        guideId = (guide != null) ? guide.getGuideId() : 0;
        productIdentifier = (guide != null) ? guide.getProductIdentifier() : "";

        String tourIdString = extras.getString("id", "");
        tourId = (!TextUtils.isEmpty(tourIdString)) ? Long.valueOf(tourIdString) : 0;
      } catch (RuntimeException e) {
        // ignored: the default ids are kept
      }
    }
  }

  /**
   * GuideParams takes an int here, so guideId is cast. tourId travels as a string, which
   * extractIntentExtras parses back with Long.valueOf.
   */
  public static void start(Context context, long guideId, long tourId) {
    Intent intent = new Intent(context, TourTrackSelectionActivity.class);
    new GuideParams((int) guideId).setAsExtras(intent);
    intent.putExtra("id", Long.toString(tourId));

    context.startActivity(intent);
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_tour_track_selection);

    // This must run before the persistence lookup, which depends on guideId. A guide id of 0
    // leaves tourPersistence null, and the list stays empty.
    extractIntentExtras();

    tourPreferences = Persistence.TOUR_PREFERENCES.get();
    tourPersistence = guideId > 0 ? Persistence.TOUR_PERSISTENCE.get(guideId) : null;

    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.select_audio_track);
      ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    tourTrackRecyclerView = (GuidebookRecyclerView) findViewById(R.id.tourTrackRecyclerView);
    int divider = AppThemeUtil.getColor(this, R.color.row_keyline);
    tourTrackRecyclerView.setDivider(divider);
    tourTrackRecyclerView.setLastDivider(divider);

    // The adapter inflates tour_track_item for each row and hands each track to that row's
    // bindObject.
    tourTrackAdapter = new BindableAdapter<>(R.layout.tour_track_item);
    tourTrackRecyclerView.setAdapter(tourTrackAdapter);

    // The tour is looked up by the intent's tour id, and its tracks are then queried by the loaded
    // tour's own id.
    if (tourPersistence != null) {
      tour = tourPersistence.getGuideTour(tourId);

      List<GuideTourMediaTrack> tourTracks = tourPersistence.getTourMediaTracks(tour.getId());
      tourTrackAdapter.setItems(tourTracks);
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // The up arrow closes the screen, and the item is still passed on to the superclass.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }

    return super.onOptionsItemSelected(item);
  }
}
