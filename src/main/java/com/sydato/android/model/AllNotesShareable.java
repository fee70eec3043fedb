/*
 * Packages a guide's notes as shareable text: a subject and message from string resources, a body
 * that lists every note under a header naming its linked event or point of interest and its edit
 * time, and an analytics event for the share. The event and POI DAOs come from the database
 * session opened in the constructor. getContent queries them once per note of type 1 or 2 each
 * time it runs.
 */
package com.sydato.android.model;

import android.content.Context;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.Note;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiDao;
import com.sydato.util.DateUtil;

import java.util.Date;
import java.util.List;

public class AllNotesShareable implements Sharer.Shareable {
    private final String title;
    private final String message;
    private final List<Note> notes;
    private final Context context;
    private GuidePoiDao guidePoiDao;
    private GuideEventDao eventDao;
    private final long guideOwnerId;

    public AllNotesShareable(Context context, List<Note> notes, String guideTitle, long guideOwnerId, GuideDatabase database) {
        // Keeps the application context, so this object does not hold on to an activity that may
        // be destroyed.
        this.context = context.getApplicationContext();
        this.title = context.getString(R.string.NOTES_EMAIL_SUBJECT, guideTitle);
        this.notes = notes;
        this.message = context.getString(R.string.SHARE_NOTES_MESSAGE);

        DaoSession daoSession = database.getSession();
        eventDao = daoSession.getGuideEventDao();
        guidePoiDao = daoSession.getGuidePoiDao();
        this.guideOwnerId = guideOwnerId;
    }

    @Override
    public long getGuideOwnerId() {
        return 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getShareMessage() {
        return message;
    }

    @Override
    public String getContent() {
        StringBuilder content = new StringBuilder();
        // Each note adds a header line, its content and three newlines; an empty list gives an
        // empty string.
        for (Note note : notes) {
            appendNoteHeader(note, /*writeTo=*/content);
            content.append(note.getContent());
            content.append("\n\n\n");
        }
        return content.toString();
    }

    private void appendNoteHeader(Note note, StringBuilder writeTo) {
        writeTo.append("----- ");
        // Type 1 looks up an event and type 2 a POI; any other type gets a header with only the
        // edit time between the dashes.
        if (note.getType() == 1) {
            writeTo.append(getEventName(note));
        } else if (note.getType() == 2) {
            writeTo.append(getPoiTitle(note));
        }
        // getEdited is read as epoch milliseconds for the Date.
        writeTo.append(DateUtil.formatDateTime(context, new Date(note.getEdited()), 98327));
        writeTo.append(" -----\n");
    }

    private String getEventName(Note note) {
        String name = "";
        // The lookup key is the note's own id. No matching row leaves the name empty; otherwise
        // the name ends with ", " so the time follows it on the same line.
        GuideEvent event = eventDao.load(Long.valueOf(note.getId()));
        if (event!=null) {
            name = event.getName() + ", ";
        }
        return name;
    }

    private String getPoiTitle(Note note) {
        String name = "";
        GuidePoi poi = guidePoiDao.load(Long.valueOf(note.getId()));
        if (poi!=null) {
            name = poi.getName() + ", ";
        }
        return name;
    }

    @Override
    public TrackerEvent getTrackerEvent() {
        String guideId = "";
        // The guide id is taken from the first note alone; with no notes it is sent as an empty
        // string.
        if (!notes.isEmpty()) {
            guideId = String.valueOf(notes.get(0).getGuideId());
        }
        return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", guideId)
                .addProperty("content_type", "Notes")
                .addProperty("content_id", "")
                .build();
    }
}
