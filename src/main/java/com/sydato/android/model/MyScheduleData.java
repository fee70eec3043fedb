package com.sydato.android.model;

import java.util.List;

/**
 * The sessions picked in a schedule list for the user's schedule: the event id of each row of the
 * list, and the positions of the rows picked.
 */
public class MyScheduleData {
    private final List<Long> eventIds;
    private final List<Integer> positions;

    public MyScheduleData(List<Long> eventIds, List<Integer> positions) {
        this.eventIds = eventIds;
        this.positions = positions;
    }

    public List<Integer> getPositions() {
        return positions;
    }

    public Long getEventId(int position) {
        return eventIds.get(position);
    }
}
