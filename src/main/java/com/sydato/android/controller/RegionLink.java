/*
 * RegionLink turns guide location metadata rows into items for a MultipleChoiceView, with one
 * subclass per kind of target: POI, event, map, URL link and an unsupported fallback. The static
 * get methods dispatch on the metadata object type and build the matching link. Each link supplies
 * the section headers it belongs under, and its open method starts the matching screen for a guide
 * id. The title always comes from the metadata name, and only events override the subtitle. The
 * type parameter makes each subclass comparable only with links of its own kind.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.model.MapParams;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.view.MultipleChoiceView;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideLocationMetadata;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiCategory;
import com.sydato.persistence.guide.GuidePoiCategoryDao;
import com.sydato.persistence.guide.GuidePoiDao;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.DateUtil;
import com.sydato.util.Util;
import com.sydato.util.router.UriLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

public abstract class RegionLink<T extends RegionLink> implements Serializable, MultipleChoiceView.Item, Comparable<T> {

    protected final GuideLocationMetadata metadata;

    /**
     * Keeps the input order and drops null links, which come only from POI metadata whose POI row
     * is missing.
     */
    public static ArrayList<RegionLink> get(List<GuideLocationMetadata> metadatas, DaoSession session, Context context) {
        ArrayList<RegionLink> links = new ArrayList<>();
        for (GuideLocationMetadata metadata : metadatas) {
            RegionLink link = get(metadata, session, context);
            if (link != null) {
                links.add(link);
            }
        }

        return links;
    }

    public abstract void open(int guideId, Context context);

    protected RegionLink(GuideLocationMetadata metadata) {
        this.metadata = metadata;
    }

     /**
      * A "poi" type gives a PoiLink or null, "event" gives an EventLink, and "map" gives a
      * MapLink. Any other type, including null, gives a GbLink if it has a non-empty URL and an
      * UnsupportedLink otherwise. Example: type "link" with an empty URL becomes an
      * UnsupportedLink.
      */
     public static RegionLink get(GuideLocationMetadata metadata, DaoSession session, Context context) {
        String objectType = metadata.getObjectType();
        if ("poi".equals(objectType)) {
            return getPoiLink(metadata, session);
        } else if ("event".equals(objectType)) {
            EventLink eventLink = new EventLink(metadata, session);
            // The constructor loads the dates from the session, but formatting them needs a
            // Context, so this runs before the link is returned.
            eventLink.setEventTimeString(context);

            return eventLink;
        } else if ("map".equals(objectType)) {
            return new MapLink(metadata);
        } else {
            if (!TextUtils.isEmpty(metadata.getUrl())) {
                return new GbLink(metadata);
            }
        }

        return new UnsupportedLink(metadata);
    }

    private static PoiLink getPoiLink(GuideLocationMetadata metadata, DaoSession session) {
        GuidePoiDao guidePoiDao = session.getGuidePoiDao();
        GuidePoi poi = guidePoiDao.load(metadata.getObjectId());

        if (poi != null) {
            return new PoiLink(metadata, session, poi);
        } else {
            return null;
        }
    }

    @Override
    public boolean hasSubtitle() {
        return false;
    }

    @Override
    public String getSubtitle(){
        return null;
    }

    @Override
    public String getTitle() {
        return metadata.getName();
    }

    public abstract List<String> getHeaders(Context context);

    /**
     * Opens the POI details screen. Its headers are the names of the POI's categories, built once
     * in the constructor.
     */
    private static class PoiLink extends RegionLink<PoiLink> {

        public void open(int guideId, Context context) {
            long poiId = metadata.getObjectId();

            Intent intent = new Intent(context, PoiActivity.class);
            GuideParams params = new GuideParams(guideId);
            params.setAsExtras(intent);
            intent.putExtra("id", String.valueOf(poiId));
            context.startActivity(intent);
        }

        @Override
        public List<String> getHeaders(Context context) {
            return headers;
        }

        private PoiLink(GuideLocationMetadata metadata, DaoSession session, GuidePoi poi) {
            super(metadata);
            makeHeaders(session, poi);
        }

        private void makeHeaders(DaoSession session, GuidePoi poi) {
            // Categories are stored as pipe-separated ids. Example: "3||7|" splits into "3", ""
            // and "7", since split drops trailing empties. The empty part is skipped, giving
            // headers for categories 3 and 7.
            String[] ids = poi.getCategories().split("\\|");
            GuidePoiCategoryDao guidePoiCategoryDao = session.getGuidePoiCategoryDao();
            for (String id : ids) {
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                // Ids that parse to a negative value are not looked up.
                long catId = Util.parseIdLong(id);
                if (catId >= 0) {
                    GuidePoiCategory category = guidePoiCategoryDao.load(catId);
                    // The category row has to exist, because getName is called on it directly.
                    headers.add(category.getName());
                }
            }
        }

        /**
         * Field initializers run before the constructor body, so this list already exists when
         * makeHeaders fills it.
         */
        private final List<String> headers = new ArrayList<>();

        @Override
        public int compareTo(PoiLink poiLink) {
            return getTitle().compareTo(poiLink.getTitle());
        }
    }

    /**
     * Generic URL link, opened through UriLauncher and listed under the links header.
     */
    private static class GbLink extends RegionLink<GbLink> {

        private GbLink(GuideLocationMetadata metadata) {
            super(metadata);
        }

        @Override
        public void open(int guideId, Context context) {
            UriLauncher.launch(metadata.getUrl(), context);
        }

        @Override
        public List<String> getHeaders(final Context context) {
            // Double-brace initialisation creates a new one-element anonymous ArrayList on every
            // call.
            return new ArrayList<String>() {{
                add(context.getString(R.string.TITLE_LINKS));
            }};
        }

        @Override
        public int compareTo(GbLink gbLink) {
            return getTitle().compareTo(gbLink.getTitle());
        }
    }

    /**
     * Fallback for metadata of an unknown type with no URL. Opening it only shows a toast, and its
     * empty header list places it under no section.
     */
    private static class UnsupportedLink extends RegionLink<UnsupportedLink> {

        @Override
        public void open(int guideId, Context context) {
            Toast.makeText(context, Build.getStringLinkUnsupported(context), Toast.LENGTH_LONG).show();
        }

        private UnsupportedLink(GuideLocationMetadata metadata) {
            super(metadata);
        }

        @Override
        public List<String> getHeaders(Context context) {
            return Collections.emptyList();
        }

        @Override
        public int compareTo(UnsupportedLink unsupportedLink) {
            return getTitle().compareTo(unsupportedLink.getTitle());
        }
    }

    private static class MapLink extends RegionLink<MapLink> {

        @Override
        public void open(int guideId, Context context) {
            // The metadata object id is narrowed to int to serve as the map id.
            MapParams params = new MapParams(metadata.getObjectId().intValue(), guideId);
            MapViewer viewer = MapViewerFactory.getViewer(guideId);
            viewer.viewMap(params, context);
        }

        private MapLink(GuideLocationMetadata metadata) {
            super(metadata);
        }

        @Override
        public List<String> getHeaders(final Context context) {
            return new ArrayList<String>() {{
                add(context.getString(R.string.MAP_TITLE));
            }};
        }

        @Override
        public int compareTo(MapLink mapLink) {
            return getTitle().compareTo(mapLink.getTitle());
        }
    }

    /**
     * Links to an event's details screen. Its subtitle is the formatted event time in the user's
     * time zone, and it sorts by start time.
     */
    private static class EventLink extends RegionLink<EventLink> {

        private void initDates(DaoSession session) {
            // The event is loaded by the metadata object id. initDates is called with the guide
            // time zone before the user-zoned start and end times are read.
            DateTimeZone guideTimezone = GlobalsUtil.getGuideDateTimeZone();
            GuideEventDao guideEventDao = session.getGuideEventDao();
            GuideEvent event = guideEventDao.load(metadata.getObjectId());
            event.initDates(guideTimezone);
            startDateTime = event.getUserZonedLocalStartTime();
            endDateTime = event.getUserZonedLocalEndTime();
        }

        /**
         * Formats a range when both ends exist, and otherwise whichever single end exists. With
         * neither, eventTime stays "" and hasSubtitle returns false.
         */
        private void setEventTimeString(Context context){
            if (startDateTime != null && endDateTime != null) {
                eventTime = DateUtil.formatDateRange(
                        context,
                        startDateTime.toDate(),
                        endDateTime.toDate(),
                        98323);
            } else if (startDateTime != null) {
                eventTime = DateUtil.formatDateTime(context, startDateTime.toDate(), 98323);
            } else if (endDateTime != null) {
                eventTime = DateUtil.formatDateTime(context, endDateTime.toDate(), 98323);
            }
        }

        @Override
        public void open(int guideId, Context context) {
            Intent intent = new Intent(context, EventDetailsActivity.class);
            GuideParams params = new GuideParams(guideId);
            params.setAsExtras(intent);

            // Concatenating with "" passes the id as a string extra, as PoiLink does with
            // String.valueOf.
            intent.putExtra("id", "" + metadata.getObjectId());
            context.startActivity(intent);
        }

        @Override
        public List<String> getHeaders(final Context context) {
            return new ArrayList<String>() {{
                add(context.getString(R.string.TITLE_EVENTS));
            }};
        }

        @Override
        public String getSubtitle() {
            if (hasSubtitle()) {
                return eventTime;
            }
            return "";
        }

        @Override
        public boolean hasSubtitle() {
            return !TextUtils.isEmpty(eventTime);
        }

        private EventLink(GuideLocationMetadata metadata, DaoSession session) {
            super(metadata);
            initDates(session);
        }

        @Override
        public int compareTo(EventLink eventLink) {
            // Orders by start time when both links have one. Otherwise it compares the formatted
            // subtitles as strings, which are "" for links with no formatted time.
            if (startDateTime != null && eventLink.startDateTime != null) {
                return startDateTime.compareTo(eventLink.startDateTime);
            } else {
                return getSubtitle().compareTo(eventLink.getSubtitle());
            }
        }

        /**
         * Starts as "" so getSubtitle and hasSubtitle work even when setEventTimeString sets
         * nothing.
         */
        private String eventTime = "";
        private LocalDateTime startDateTime;
        private LocalDateTime endDateTime;
    }
}
