package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions that users hold in a guide: one entry a user and action.
 */
public class PermissionResponse {

    @SerializedName("permissions")
    private List<Entry> permissions;

    static class Entry {
        @SerializedName("user_id")
        int userId;
        @SerializedName("action_name")
        String actionName;
    }

    /**
     * The user's permissions, leaving out actions that the app does not know.
     */
    public List<GBPermission> getPermissionsForUserId(int userId) {
        List<GBPermission> result = new ArrayList<>();
        if (permissions == null) {
            return result;
        }
        for (Entry entry : permissions) {
            if (entry.userId != userId) {
                continue;
            }
            for (GBPermission permission : GBPermission.values()) {
                if (permission.name().equals(entry.actionName)) {
                    result.add(permission);
                }
            }
        }
        return result;
    }
}
