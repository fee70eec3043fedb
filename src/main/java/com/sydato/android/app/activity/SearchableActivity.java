/*
 * Live search screen over one guide's database. Each edit in the search bar starts a search
 * through GBSearchAdapter with a new SearchHandler. When the handler gets the results message, it
 * updates the empty-view text, tags section-heading rows through resetTags and installs the
 * adapter that holds the results. SectionListView reports the tag of the section in view, and
 * setHeader draws it as the header title and optional track colour. A tapped row opens a PDF, an
 * event or a point of interest. The database adapter is dropped in onStop and reopened in
 * onRestart. Three static fields are kept across instances and saved in instance state.
 */
package com.sydato.android.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.controller.pdf.OpenPdfActivity;
import com.sydato.android.model.GBObject;
import com.sydato.android.persistence.GBSearchAdapter;
import com.sydato.android.persistence.GuidebookDBAdapter;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.view.SectionListView;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.DrawableUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchableActivity extends ModularListActivity {
    // receives the results of our search
    // and updates the UI
    private class SearchHandler extends Handler {
        /**
         * Built with no Looper, so it delivers on the thread that created it. doMySearch creates
         * it from the text watcher on the UI thread, so all view updates here run on that thread.
         */
        @Override
        public void handleMessage(Message message) {            
    		String query = message.getData().getString("query");
    		
    		if( query != null ) {
    			((TextView)getListView().getEmptyView()).setText(getString(R.string.GUIDE_DOWNLOAD_NO_RESULTS));
    		} else {
                ((TextView) getListView().getEmptyView()).setText(getString(R.string.SEARCH_START));
    		}
    		
            // Tags must be rebuilt before the results adapter is set, so the list draws its
            // section headers from this search's results.
            resetTags(gbSearch.getAllSearchResults());
            
            setListAdapter(gbSearch.newSearchAdapter);
            
            if (gbSearch.getAllSearchResults().size() == 0) {
                headerContainer.setVisibility(View.INVISIBLE);
	    		if (query != null && query.length() != 0) {
                    ((TextView) getListView().getEmptyView()).setText(getString(R.string.GUIDE_DOWNLOAD_NO_RESULTS));
	    		} else {
                    ((TextView) getListView().getEmptyView()).setText(getString(R.string.SEARCH_START));
	    		}
	    	} else {
                headerContainer.setVisibility(View.VISIBLE);
	    	}
        }
    }

	/* Tints the search icon of the search bar */
    private void applyTheme() {
        AppCompatEditText editText = (AppCompatEditText) findViewById(R.id.searchBar);
        if (editText != null) {
            Drawable drawable = DrawableUtil.tint(this, R.drawable.ic_search_24, R.color.app_bgd_icon_secondary);
            editText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * Expects a downloaded guide with this id, because the product identifier is read from the
     * lookup result. The id is narrowed to int both for the lookup and for the extra.
     */
    public static void start(Context context, long guideId) {
        GuideSet guideSet = GuideSet.get();
        Guide guide = guideSet.getDownloadedWithId((int) guideId);

        Intent intent = new Intent(context, SearchableActivity.class);
        intent.putExtra("prodIdent", guide.getProductIdentifier());
        intent.putExtra("guideId", (int) guideId);
        context.startActivity(intent);
    }

    /**
     * Section tag that resetTags builds and setHeader reads. A null hexColor means the header
     * shows no colour swatch.
     */
    private class SearchHeaderInfo {
        public String title;
        public String hexColor;

        public SearchHeaderInfo(String title, String hexColor) {
            this.title = title;
            this.hexColor = hexColor;
        }
    }

	public GBSearchAdapter gbSearch;
	GuidebookDBAdapter mAdapter;
	/**
	 * Static, so the values are shared by every instance and outlive any one activity. prodIdent
	 * is overwritten from the guide summary on each create.
	 */
	static String searchingActivity, scheduleType, prodIdent;
    /**
     * Maps a category/track key to its display title; read in resetTags.
     */
    private HashMap<String, String> categoryTitles;
    /**
     * List of (track key, (track title, hex colour)) pairs, searched in order by getTrackColor.
     */
    private ArrayList<Pair<String, Pair<String, String>>> trackTitleColors;
    private SectionListView sectionListView;
    View headerContainer;

    public Activity getActivity() {
        return this;
    }
	
	/* Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
		setContentView(R.layout.searchresults);
        Log.d("Guidebook", "Searchable activity being created");
        final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        AppCompatEditText etSearch = (AppCompatEditText) findViewById(R.id.searchBar);

        if( etSearch != null ) {
	        etSearch.requestFocus();

	        // Every text change starts a new search with the whole current text, so typing "abc"
	        // runs three searches.
	        etSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void afterTextChanged(Editable arg0) {
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
                    Log.d("Guidebook", "ON TEXT HAS CHANGED!!!!");
					doMySearch(s.toString());
				}
	        	
	        });
        }

        sectionListView = (SectionListView) findViewById(android.R.id.list);
        // Returns false so the list still scrolls and handles clicks after the keyboard is hidden.
        sectionListView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                imm.hideSoftInputFromWindow(sectionListView.getWindowToken(), 0);

                return false;
            }
        });
        sectionListView.setSectionListener((sectionIndex, sectionTag) -> setHeader(sectionTag));

        // Options come from a nested "extras" bundle, not from top-level intent extras. The same
        // bundle is passed on to GBSearchAdapter.
        Bundle extras = getIntent().getBundleExtra("extras");
        prodIdent = mGuideSummary.productIdentifier;

        if( extras != null ) {
        	String sa  = extras.getString("searchingActivity");
        	if( sa != null ) {
        		// Kept only when present, so a value set earlier stays. scheduleType below is
        		// always overwritten and can become null.
        		searchingActivity = sa;
        	}
        	
			scheduleType = extras.getString("scheduleType");
        }
        
        mAdapter = openGuidebookDBAdapter(mGuideSummary.productIdentifier);
        categoryTitles = mAdapter.getCategoryTitles();
        trackTitleColors = mAdapter.getTrackTitleColors();

        headerContainer = findViewById(R.id.searchDividerContainer);
        // The header stays hidden until a search returns results.
        if (headerContainer != null) headerContainer.setVisibility(View.INVISIBLE);

        gbSearch = new GBSearchAdapter(this,extras,prodIdent, mAdapter, headerContainer);
		
		GBSearchAdapter.setGuide(mGuideSummary);

        onCreated();

        if(imm != null)
    		imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);

        applyTheme();
    }
    
	/**
	 * Routes by catTrack first, so a "pdffile" row opens the PDF viewer whatever its type. Event
	 * and POI rows open detail screens with the guide id parsed from the summary id, which must be
	 * numeric. Rows of any other type do nothing.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {

		GBObject obj = (GBObject) gbSearch.newSearchAdapter.getItem(position);
		String idString = "";

		if( obj.getCatTrack().equals("pdffile") ) {
			Intent i = new Intent(this,OpenPdfActivity.class);
			// The row's id string goes in as the product identifier, and its label is the file to
			// open.
			i.putExtra("productIdentifier",obj.getIdString());
			i.putExtra("file", obj.getLabel());
			this.startActivity(i);
		}
		else if (obj.getType().equals("event")) {
	        idString = obj.getIdString();

            // The superclass click handling runs only for event rows.
            super.onListItemClick(l, v, position, id);

            Intent i = new Intent(v.getContext(), EventDetailsActivity.class);
            GuideParams guideParams = new GuideParams(Integer.parseInt(this.mGuideSummary.id));
            guideParams.setAsExtras(i);
            i.putExtra("id", idString);
	        
	        startActivity(i);
		}
		else if( obj.getType().equals("poi") ) {
			idString = obj.getIdString();
			
            Intent i = new Intent(v.getContext(), PoiActivity.class);
            GuideParams guideParams = new GuideParams(Integer.parseInt(this.mGuideSummary.id));
            guideParams.setAsExtras(i);
            i.putExtra("id", idString);

	        startActivity(i);
		}
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		// onStop sets the adapter to null, so a normal restart takes this branch. The open()
		// branch covers an adapter that is still held. An SQLException there closes the screen.
		if (mAdapter == null) {
		    mAdapter = openGuidebookDBAdapter(mGuideSummary.productIdentifier);
        }
        else {
		    try {
		        mAdapter.open();
		    }
		    catch (SQLException e) {
		        finish();
            }
		}
		// The search adapter is rebound each restart so later searches use the current database
		// adapter.
		gbSearch.setAdapter(mAdapter);
	}
	
	@Override
    public void onRestoreInstanceState(Bundle bundle) {
    	super.onRestoreInstanceState(bundle);
    	if(bundle != null)
    	{
    		// Keys must match onSaveInstanceState. searchingActivity keeps its current value when
    		// none was saved.
    		String sa  = bundle.getString("SearchingActivity");
    		if(sa != null)
    			searchingActivity=sa;
    		scheduleType=bundle.getString("ScheduleType");
    	}
    }

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outstate) {
		outstate.putString("SearchingActivity", searchingActivity);
		outstate.putString("ScheduleType", scheduleType);
		super.onSaveInstanceState(outstate);
	}

	public void onStop() {
		super.onStop();
		mAdapter = null;
	}

	/**
	 * Null tags leave the header as it was. An empty title hides the header entirely, and a colour
	 * tints the swatch with MULTIPLY. Color.parseColor throws on a string it cannot parse.
	 */
	private void setHeader(Object sectionTag) {
        if (sectionTag == null) {
            return;
        }

        SearchHeaderInfo headerInfo = (SearchHeaderInfo) sectionTag;
        TextView headerText = ((TextView) headerContainer.findViewById(R.id.searchDividerTitle));
        ImageView headerColor  = (ImageView) headerContainer.findViewById(R.id.dividerSchedColor);
        View headerColorOverlay = headerContainer.findViewById(R.id.dividerSchedColorOverlay);

        // update track name
        headerText.setText(headerInfo.title);
        if ((headerInfo.title == null) || headerInfo.title.isEmpty()) {
            headerContainer.setVisibility(View.GONE);
        } else {
            headerContainer.setVisibility(View.VISIBLE);
        }

        // update track color
        if (headerInfo.hexColor != null) {
            headerColorOverlay.setVisibility(View.VISIBLE);
            headerColor.setVisibility(View.VISIBLE);
            headerColor.setColorFilter(Color.parseColor(headerInfo.hexColor), PorterDuff.Mode.MULTIPLY);
        } else {
            headerColorOverlay.setVisibility(View.INVISIBLE);
            headerColor.setVisibility(View.INVISIBLE);
        }
    }
	
	private void doMySearch(String query) {
		// the handler puts the results into the List View
	    SearchHandler sh = new SearchHandler();
		
	    ((TextView)getListView().getEmptyView()).setText(getString(R.string.SEARCHING));
	    // The empty view shows the searching message until the handler replaces it.
	    gbSearch.doMySearch(query, sh, false);
	}

    /**
     * Linear scan that returns the first (title, hex) pair whose key equals catTrack, or null when
     * none matches.
     */
    private Pair<String, String> getTrackColor(String catTrack) {
        for (Pair<String, Pair<String, String>> track : trackTitleColors) {
            if (track.first.equals(catTrack)) {
                return track.second;
            }
        }
        return null;
    }

    public void resetTags(ArrayList<GBObject> allSearchResults) {

        sectionListView.clearTags();

        for (int i=0; i<allSearchResults.size(); i++) {
            GBObject obj = allSearchResults.get(i);

            // Only rows flagged as titles become sections, tagged at their position in the
            // results. Header text comes from the track title, then the category title, then the
            // row's own name. A colour is kept only for event rows whose track has a non-empty
            // hex. Example: a POI row in a coloured track gets the track title and a null colour.
            if (obj.title) {
                String headerText;
                String headerHex = null;
                Pair<String, String> track = getTrackColor(obj.getCatTrack());

                if (track == null) {
                    headerText = categoryTitles.get(obj.getCatTrack());
                    if (headerText == null) {
                        headerText = obj.getName();
                    }
                } else {
                    headerText = track.first;
                    if (obj.getType().equals("event") && (!TextUtils.isEmpty(track.second))) {
                        headerHex = track.second;
                    }
                }

                SearchHeaderInfo headerInfo = new SearchHeaderInfo(headerText, headerHex);
                sectionListView.tagSection(i, headerInfo);
            }
        }
    }
}
