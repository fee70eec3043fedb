/*
 * Copies values one by one from the invitation object and its nested guest object. A key that is
 * absent or JSON null leaves the matching property null. A value of the wrong shape, such as an
 * object under "id", makes the getAs call throw. The id becomes a Long; the meeting, guide and
 * guest ids become Integers; all other values are read as strings.
 */
package com.sydato.android.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sydato.persistence.MeetingInvitation;

import java.lang.reflect.Type;

/**
 * Reads a meeting invitation as the API sends it: its id, "meeting", "guide", "status" and
 * "last_updated", and the invited user under "guest" (id, first_name, last_name, avatar, company,
 * position, id_legacy), into the stored MeetingInvitation.
 */
public class MeetingInvitationDeserializer implements JsonDeserializer<MeetingInvitation> {

    @Override
    public MeetingInvitation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Input that is not an object, including a JSON null, fails here rather than giving an
        // empty invitation.
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("A meeting invitation is an object");
        }
        JsonObject object = json.getAsJsonObject();
        // A guest that is missing or is not an object becomes an empty object, so every guest
        // property comes out null instead of failing.
        JsonObject guest = object.has("guest") && object.get("guest").isJsonObject() ? object.getAsJsonObject("guest") : new JsonObject();
        MeetingInvitation invitation = new MeetingInvitation();
        // For example, "id": 42 gives 42L, while "id": null or no id gives null.
        invitation.setId(has(object, "id") ? object.get("id").getAsLong() : null);
        invitation.setMeetingId(has(object, "meeting") ? object.get("meeting").getAsInt() : null);
        invitation.setGuideId(has(object, "guide") ? object.get("guide").getAsInt() : null);
        invitation.setStatus(string(object, "status"));
        invitation.setLastUpdated(string(object, "last_updated"));
        invitation.setGuestId(has(guest, "id") ? guest.get("id").getAsInt() : null);
        invitation.setGuestFirstName(string(guest, "first_name"));
        invitation.setGuestLastName(string(guest, "last_name"));
        invitation.setGuestAvatarUrl(string(guest, "avatar"));
        invitation.setGuestCompany(string(guest, "company"));
        invitation.setGuestPosition(string(guest, "position"));
        invitation.setGuestIdLegacy(string(guest, "id_legacy"));
        return invitation;
    }

    /**
     * Treats JSON null the same as a missing key; every getAs call below is guarded by this check.
     */
    private static boolean has(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }

    /**
     * getAsString also turns a number into text, so "status": 1 is stored as "1".
     */
    private static String string(JsonObject object, String key) {
        return has(object, key) ? object.get(key).getAsString() : null;
    }
}
