/*
 * LinksView shows the links of a details screen grouped into categories. It rebuilds its content
 * when attached and on user, attendee or schedule update events. If the schedule says session
 * content is hidden, it passes null to setLinks. Otherwise it parses the link JSON from
 * DetailsContext, filters links through gated-feature checks, drops emptied categories and hands
 * the result to LinksViewBase.setLinks. It is registered on the default EventBus only between
 * attach and detach.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.attendees.event.AttendeeDataUpdatedEvent;
import com.sydato.persistence.GatedFeaturePersistence;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuidePoiCategoryLookup;
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LinksView extends LinksViewBase {
    private final DetailsContext context;

    /**
     * Outside edit mode the context must be a DetailsContext. The layout preview leaves the
     * context null and skips everything else.
     */
    public LinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            this.context = null;
            return;
        }

        this.context = (DetailsContext) context;
    }

    /**
     * Returns null when there is no link JSON or it fails to parse, and setContent passes that
     * null on. The guide id is narrowed to int to find the downloaded guide's bundle.
     */
    private List<LinkCategory> getCategories() {
        String linksJson = context.getLinks();
        if (linksJson == null) return null;

        try {
            JSONArray linkCategoriesJson = new JSONArray(linksJson);
            GuideBundle bundle = GuideSet.get().getDownloadedWithId((int) context.guide.getId().longValue()).getBundle();

            return LinkCategory.parseList(linkCategoriesJson, bundle, context);
        } catch (JSONException je) {
            return null;
        }
    }

    /**
     * Uses the "category" query parameter when present. Otherwise it takes the first POI-category
     * lookup row for the "id" parameter from the guide database. Example: "...?id=42" with a
     * matching row gives that row's category id as text; no row gives null.
     */
    private String getCategoryIdFromGBUrl(String gbUrl) {
        String category = Uri.parse(gbUrl).getQueryParameter("category");

        if (category == null) {
            String linkId = Uri.parse(gbUrl).getQueryParameter("id");
            if (linkId != null) {
                List<GuidePoiCategoryLookup> lookup = Persistence.GUIDE_SESSION.get(context.guide.getId()).getGuidePoiCategoryLookupDao().queryBuilder().where(GuidePoiCategoryLookupDao.Properties.PoiId.eq(linkId)).list();
                if (!lookup.isEmpty()) {
                    category = lookup.get(0).getPoiCategoryId().toString();
                }
            }
        }

        return category;
    }

    /**
     * Mutates the given categories' link lists in place, then returns a new list holding only the
     * categories that still have links.
     */
    private List<LinkCategory> getGatedListsCategories(List<LinkCategory> categories) {
        /*
        Remove links to gated custom-list categories the user has no access to,
        then drop categories that are left without links.
         */
        List<LinkCategory> gatedListsCategories = new ArrayList<>();

        for(int i = 0; i < categories.size(); i++) {
            LinkCategory category = categories.get(i);

            // The size is re-read on every pass because removals shrink the list.
            for(int j = 0; j < category.getLinks().size(); j++) {
                Link link = category.getLinks().get(j);
                String categoryId = getCategoryIdFromGBUrl(link.getGbUri());
                // Links whose category id is null or empty are always kept.
                if (categoryId != null && !categoryId.equals("")) {
                    // Links stay when isGatedFeature returns true. Those with a resolved category
                    // id for which it returns false are removed below.
                    if (isGatedFeature(categoryId, GatedFeaturePersistence.CONTENT_TYPE_CUSTOM_LIST)) {
                        continue;
                    }

                    // Remove Link from categories
                    categories.get(i).getLinks().remove(category.getLinks().get(j));
                    // The next link has shifted into this index
                    j--;
                }
            }
        }

        for(LinkCategory category : categories) {
            if (!category.getLinks().isEmpty()) {
                gatedListsCategories.add(category);
            }
        }

        return gatedListsCategories;
    }

    /**
     * The attendee id is only filled in when there is a current user and the registered attendee
     * id is not -1; otherwise it is passed as an empty string.
     */
    private boolean isGatedFeature(String contentId, String contentType) {
        long guideId = context.guide.getId();

        String attendeeId = "";
        if (GlobalsUtil.CURRENT_USER != null && RegisterUserManager.get().getAttendeeId() != -1) {
            attendeeId = RegisterUserManager.get().getAttendeeId() + "";
        }

        return Persistence.GATED_FEATURE_PERSISTENCE
            .get(guideId)
            .isGatedFeature(attendeeId, contentId, contentType);
    }

    private void setContent() {
        // The hide check uses the global guide id rather than the context's guide.
        boolean shouldHideContent = ScheduleUtil.shouldHideSessionContent(context, GlobalsUtil.GUIDE_ID);

        if (shouldHideContent) {
            setLinks(null);
        } else {
            List<LinkCategory> controllers = getCategories();
            if (controllers != null) {
                controllers = getGatedListsCategories(controllers);
            }
            setLinks(controllers);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Edit mode returns before calling super and before any EventBus registration.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
        // Registering before setContent means updates posted from this point on trigger a rebuild.
        EventBus.getDefault().register(this);
        setContent();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from calling setContent on a view that is off
        // screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * All three handlers run on the main thread because setContent modifies views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) { setContent(); }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttendeeDataUpdatedEvent event) {
        setContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyScheduleUpdateEvent event) {
        setContent();
    }
}
