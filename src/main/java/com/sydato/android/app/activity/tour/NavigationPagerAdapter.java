/*
 * Builds one pager view per NavigationPage, picking the layout by the page's type and casting the
 * page's item to a GuideTourStop or a GuideTour to match. Each view gets the shared click listener
 * and its position as tag, and is added to the container; destroyItem takes it out again.
 * getItemPosition answers POSITION_NONE, so each setPages call makes the pager drop every view and
 * build them again. The skip flag is read only while views are built, so it applies to views made
 * after it is set.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views of the tour's navigation pages, each tagged with its position (the navigation
 * finds the current page's view by it): the way to a stop, the stop, and the conclusion.
 */
public class NavigationPagerAdapter extends PagerAdapter {
    private final Context context;
    private final NavigationPageClickListener pageClickListener;
    private final GeofenceEventListener geofenceEventListener;
    /**
     * Starts empty, so getCount is zero until setPages runs. setPages keeps the caller's list
     * itself rather than a copy.
     */
    private List<NavigationPage> pages = new ArrayList<>();
    private boolean skipShowingPathForFirstStop;

    public NavigationPagerAdapter(Context context, NavigationPageClickListener pageClickListener,
                                  GeofenceEventListener geofenceEventListener) {
        this.context = context;
        this.pageClickListener = pageClickListener;
        this.geofenceEventListener = geofenceEventListener;
    }

    public void setPages(List<NavigationPage> pages) {
        this.pages = pages;
        notifyDataSetChanged();
    }

    /** After a skip the first page's stop is shown as where the user starts, with no path to it. */
    public void setSkipShowingPathForFirstStop(boolean skipShowingPathForFirstStop) {
        this.skipShowingPathForFirstStop = skipShowingPathForFirstStop;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE for every object makes notifyDataSetChanged rebuild all pages. Without it,
        // kept views would hold outdated tags and flags.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        NavigationPage page = pages.get(position);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (page.getType() == NavigationPage.TYPE_ENROUTE) {
            TourEnrouteView enrouteView = (TourEnrouteView) inflater.inflate(R.layout.view_tour_enroute, container, false);
            enrouteView.setGeofenceEventListener(geofenceEventListener);
            enrouteView.refresh((GuideTourStop) page.getItem());
            // Only position 0 is the first stop, and its path shows unless a skip set the flag.
            // Position 0 with the flag false gives (true, true), with the flag true gives (true,
            // false), and any later page gives (false, false).
            enrouteView.setAsFirstStop(position == 0, position == 0 && !skipShowingPathForFirstStop);
            view = enrouteView;
        } else if (page.getType() == NavigationPage.TYPE_STOP) {
            TourStopView stopView = (TourStopView) inflater.inflate(R.layout.view_tour_stop, container, false);
            stopView.refresh((GuideTourStop) page.getItem());
            // The stop page just before the final page is the last stop. With 5 pages, only the
            // stop at position 3 is marked.
            stopView.setAsLastStop(position == pages.size() - 2);
            view = stopView;
        } else {
            TourConclusionView conclusionView = (TourConclusionView) inflater.inflate(R.layout.view_tour_conclusion, container, false);
            conclusionView.refresh((GuideTour) page.getItem());
            view = conclusionView;
        }
        ((NavigationPageView) view).setNavigationPageClickListener(pageClickListener);
        // The tag is the page's position at build time. It stays right only because every change
        // of pages rebuilds all views.
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
