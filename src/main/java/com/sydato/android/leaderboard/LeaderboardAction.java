package com.sydato.android.leaderboard;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * One way to earn points on a leaderboard, as its settings hold it under the action's name: the
 * points it gives, how often (1: the first time only), whether it counts, and for a custom form
 * the form's name.
 */
public class LeaderboardAction {
    private transient String name;
    @SerializedName("points")
    private int points;
    @SerializedName("frequency")
    private int frequency;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("form_name")
    private Map<String, String> formName;

    /** This action under the name that its settings key it by. */
    LeaderboardAction named(String name) {
        this.name = name;
        return this;
    }

    /** The kind of action its name gives, or null for a name the app does not know. */
    public LeaderboardActionType getActionType() {
        for (LeaderboardActionType type : LeaderboardActionType.values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return null;
    }

    public Map<String, String> getFormName() {
        return formName;
    }

    public int getPoints() {
        return points;
    }

    public int getFrequency() {
        return frequency;
    }
}
