package com.sydato.android.parsing;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingOrganizer;
import com.sydato.persistence.MeetingOrganizerDao;

import java.lang.reflect.Type;

/**
 * Reads a synced schedule item (AdHocScheduleItemSyncApi) with the given Gson and, for an item of a
 * meeting, stores what comes with it: the meeting's organizer ("organizer": id and name) and its
 * invitations ("invitations"), which the schedule's invitation rows and the meeting's details read.
 */
public class AdHocScheduleItemDeserializer implements JsonDeserializer<AdHocScheduleItem> {
    private final Context context;
    private final Gson gson;

    public AdHocScheduleItemDeserializer(Context context, Gson gson) {
        this.context = context.getApplicationContext();
        this.gson = gson;
    }

    @Override
    public AdHocScheduleItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext jsonContext) {
        AdHocScheduleItem item = gson.fromJson(json, AdHocScheduleItem.class);
        JsonObject object = json.getAsJsonObject();
        Integer meetingId = item.getMeetingId();
        if (meetingId == null) {
            return item;
        }
        // Two syncs of the items may run at once; each stores a meeting's rows in turn.
        synchronized (AdHocScheduleItemDeserializer.class) {
            store(object, meetingId, jsonContext);
        }
        return item;
    }

    private void store(JsonObject object, Integer meetingId, JsonDeserializationContext jsonContext) {
        if (object.has("invitations") && object.get("invitations").isJsonArray()) {
            MeetingInvitationUtil.Companion.saveMeetingInvitationsAndClear(context, meetingId,
                    MeetingInvitationUtil.Companion.deserializeInvitationList(object.getAsJsonArray("invitations"), jsonContext));
        }
        if (object.has("organizer") && object.get("organizer").isJsonObject()) {
            JsonObject organizer = object.getAsJsonObject("organizer");
            MeetingOrganizerDao dao = new GuidebookDatabase(context).newAppSession().getMeetingOrganizerDao();
            dao.queryBuilder().where(MeetingOrganizerDao.Properties.MeetingId.eq(meetingId)).buildDelete().executeDeleteWithoutDetachingEntities();
            dao.insert(new MeetingOrganizer(null, meetingId.longValue(), organizer.get("id").getAsLong(),
                    organizer.has("name") && !organizer.get("name").isJsonNull() ? organizer.get("name").getAsString() : null));
        }
    }
}
