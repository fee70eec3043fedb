/*
 * Builds details screens. getContext loads the guide and, from the type code and item id, the
 * session or POI, then creates the matching DetailsContext. inflate uses that context's inflater
 * with a filter that keeps or drops layout elements by comparing their type and exclude attributes
 * with the context's type string.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.sydato.android.R;
import com.sydato.android.activity.Filter;
import com.sydato.android.activity.LayoutInterceptor;
import com.sydato.android.app.activity.guide.details.guide.GuideDetailsContext;
import com.sydato.android.app.activity.guide.details.poi.PoiDetailsContext;
import com.sydato.android.app.activity.guide.details.session.LimitedSessionDetailsContext;
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuidePoi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class DetailsLayout {

    public static View inflate(DetailsContext context, LayoutInflater inflater, ViewGroup container) {
        return inflate(context, inflater, container, R.layout.view_details);
    }

    public static View inflate(DetailsContext context, LayoutInflater inflater, ViewGroup container, int layout) {
        String type = context.getType();
        LayoutInflater contextInflater = context.wrap(inflater);
        // Installed before inflating, so the filter sees every element of the layout.
        LayoutInterceptor.apply(contextInflater, new TypeFilter(type));
        return contextInflater.inflate(layout, container, false);
    }

    public static DetailsContext getContext(Context context, int type, long guideId, long id) {
        // Loaded for every type, because every context, including the fallback, takes the guide.
        Guide guide = Persistence.GUIDE_SESSION.get(guideId).getGuideDao().load(guideId);

        // An id of 0 means no specific item, so the guide context is returned.
        if (id != 0) {
            DaoSession daoSession = Persistence.GUIDE_SESSION.get(guideId);

            if (type == 1) {
                GuideEvent guideEvent = daoSession.getGuideEventDao().load(id);

                // A missing row also falls through to the guide context rather than failing.
                if (guideEvent != null)
                    return new SessionDetailsContext(context, guide, guideEvent);
            } else if (type == 4) {
                GuideEvent guideEvent = daoSession.getGuideEventDao().load(id);

                if (guideEvent != null)
                    return new LimitedSessionDetailsContext(context, guide, guideEvent);
            } else if (type == 2) {
                GuidePoi guidePoi = daoSession.getGuidePoiDao().load(id);

                if (guidePoi != null)
                    return new PoiDetailsContext(context, guide, guidePoi);
            }
        }

        return new GuideDetailsContext(context, guide);
    }

    /**
     * The type string may list several types separated by '|'; for example "a|b" gives the set {a,
     * b}.
     */
    private static class TypeFilter implements Filter {
        private final Set<String> typeSet = new HashSet<>();

        private TypeFilter(@NonNull String type) {
            typeSet.addAll(Arrays.asList(type.split("\\|")));
        }

        @Override
        public boolean allow(String name, Context context, AttributeSet attrs) {
            // Attributes are read without a namespace. An element whose type is set is kept only
            // if that type is in the set; one whose exclude value is in the set is dropped; one
            // with neither attribute is kept. With {a, b}, type="c" is dropped and type="a"
            // exclude="b" is dropped.
            String type = attrs.getAttributeValue(null, "type");
            String exclude = attrs.getAttributeValue(null, "exclude");

            if (type != null && !typeSet.contains(type))
                return false;

            return exclude == null || !typeSet.contains(exclude);
        }
    }
}
