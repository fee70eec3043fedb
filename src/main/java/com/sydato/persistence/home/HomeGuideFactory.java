/*
 * Static helpers that convert both ways between API guide listings and the guides of the device's
 * guide set. toGuideDetails wraps a HomeGuide in a GuideDetails view that reads the guide on every
 * call: it parses dates and builds the venue each time. utilGuideToHomeGuide goes the other way,
 * reading the Guide, its details and its summary, and choosing HomeGuideDownloading for a
 * GuideDownloading. Dates pass through DateUtil's builder time strings, written in the guide's own
 * zone.
 */
package com.sydato.persistence.home;

import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;
import com.sydato.persistence.guide.GuideDetails;
import com.sydato.persistence.guide.Venue;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.guideset.guide.Location;
import com.sydato.util.DateUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Converts between the guides the API lists (HomeGuide) and the guides of this device's guide set.
 */
public class HomeGuideFactory {

    /**
     * Only static helpers, so no instances.
     */
    private HomeGuideFactory() {
    }

    public static GuideDetails toGuideDetails(final HomeGuide guide) {
        // The view keeps a reference to the guide rather than a snapshot, so a later setSpaces
        // call is visible through getSpace.
        return new GuideDetails() {
            @Override
            public ImageSet getCover() {
                return guide.getCover();
            }

            @Override
            public String getDescriptionHtml() {
                return guide.getDescriptionHtml();
            }

            @Override
            public Date getEndDate() {
                return toDate(guide.getEndDate());
            }

            @Override
            public ImageSet getIcon() {
                return guide.getIcon();
            }

            @Override
            public ImageSet getIconRaw() {
                return guide.getIconRaw();
            }

            @Override
            public Long getId() {
                // The int id is widened to long and boxed.
                return (long) guide.getId();
            }

            @Override
            public String getName() {
                return guide.getName();
            }

            @Override
            public Long getOwnerId() {
                return guide.getOwnerId();
            }

            @Override
            public String getProductIdentifier() {
                return guide.getProductIdentifier();
            }

            @Override
            public Subspace getSpace() {
                List<Subspace> spaces = guide.getSpaces();
                // Only the first space is used; a null or empty list gives null.
                return spaces != null && !spaces.isEmpty() ? spaces.get(0) : null;
            }

            @Override
            public Date getStartDate() {
                return toDate(guide.getStartDate());
            }

            @Override
            public Venue getVenue() {
                // No venue gives no venue.
                HomeGuide.Venue venue = guide.getVenue();
                if (venue == null) {
                    return null;
                }
                // A missing address still yields a venue with its name and coordinates; only the
                // address parts become null. The builder takes street, city, state, then the venue
                // name, then the zipcode.
                Address address = venue.getAddress();
                return new Venue.Builder(
                        address != null ? address.getStreet() : null,
                        address != null ? address.getCity() : null,
                        address != null ? address.getState() : null,
                        venue.getName(),
                        address != null ? address.getZipcode() : null)
                        .coordinates(venue.getLatitude(), venue.getLongitude())
                        .build();
            }

            @Override
            public boolean isInviteOnly() {
                return guide.isInviteOnly();
            }

            @Override
            public boolean isLoginRequired() {
                return guide.isLoginRequired();
            }

            @Override
            public boolean isPreview() {
                return guide.isPreview();
            }
        };
    }

    /** The home screen's view of a downloaded guide, or of a guide still downloading. */
    public static HomeGuide utilGuideToHomeGuide(Guide guide) {
        GuideDetails details = guide.toGuideDetails();
        GuideSummary summary = guide.getSummary();
        // The zone id is null when there is no summary or the summary has no zone.
        String timezone = summary != null && summary.timeZone != null ? summary.timeZone.getID() : null;
        HomeGuide.Venue venue = summary != null ? toHomeVenue(summary.location) : null;
        // Without a guide zone the device's default zone is used. The zone changes only the offset
        // the dates are written with, not the instant: 12:00 UTC in a zone at UTC-4 is written as
        // 08:00 with offset -04:00.
        DateTimeZone zone = summary != null && summary.timeZone != null
                ? DateTimeZone.forTimeZone(summary.timeZone) : DateTimeZone.getDefault();
        String startDate = toBuilderTimeString(details.getStartDate(), zone);
        String endDate = toBuilderTimeString(details.getEndDate(), zone);

        // A guide still downloading keeps that state only through its type, so the subtype has to
        // be chosen here.
        if (guide instanceof GuideDownloading) {
            return new HomeGuideDownloading(guide.getGuideId(), guide.getProductIdentifier(), guide.getName(),
                    details.getDescriptionHtml(), startDate, endDate, timezone,
                    details.getCover(), details.getIcon(), details.getIconRaw(), guide.getOwnerId(), venue,
                    guide.getInviteOnly(), guide.getLoginRequired(), guide.getIsPreview());
        }
        // Same arguments as the downloading case.
        return new HomeGuide(guide.getGuideId(), guide.getProductIdentifier(), guide.getName(),
                details.getDescriptionHtml(), startDate, endDate, timezone,
                details.getCover(), details.getIcon(), details.getIconRaw(), guide.getOwnerId(), venue,
                guide.getInviteOnly(), guide.getLoginRequired(), guide.getIsPreview());
    }

    /**
     * One HomeGuide per guide, in the guide set's iteration order.
     */
    public static List<HomeGuide> utilGuidesToHomeGuides(GuideSet guideSet) {
        List<HomeGuide> guides = new ArrayList<>();
        for (Guide guide : guideSet) {
            guides.add(utilGuideToHomeGuide(guide));
        }
        return guides;
    }

    /** The API's ISO 8601 date (with its offset) as an instant; null when the guide has none. */
    private static Date toDate(String builderTime) {
        // Null or empty gives null; any other string is parsed by DateUtil and turned into a
        // java.util.Date.
        return builderTime == null || builderTime.isEmpty() ? null : DateUtil.builderTimeStringToDateTime(builderTime).toDate();
    }

    /** An instant written as the API writes it, in the guide's own zone. */
    private static String toBuilderTimeString(Date date, DateTimeZone zone) {
        // new DateTime(date, zone) keeps the instant and only fixes the zone used to write it.
        return date == null ? null : DateUtil.dateTimeToBuilderTimeString(new DateTime(date, zone));
    }

    /**
     * No location gives no venue. Unlike the GuideDetails venue, this Address also carries the
     * country.
     */
    private static HomeGuide.Venue toHomeVenue(Location location) {
        if (location == null) {
            return null;
        }
        return new HomeGuide.Venue(location.name, location.latitude, location.longitude,
                new Address(location.street, location.city, location.state, location.zipcode, location.country));
    }
}
