package com.sydato.persistence.migration;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.sync.TimestampProvider;

import java.util.concurrent.TimeUnit;

/**
 * Makes the My Schedule entry of a session: visible, with its reminder the given minutes before
 * the start, stamped as edited now and with the given sync version. Its registration status is
 * left for EventRegistration to set.
 */
public class MyScheduleItemCreator {
    private final int reminderMinutesBefore;
    private final GuideEvent event;
    private final GuideProvider guideProvider;
    private final TimestampProvider timestampProvider;
    private final long version;

    public MyScheduleItemCreator(int reminderMinutesBefore, GuideEvent event, GuideProvider guideProvider,
                                 TimestampProvider timestampProvider, long version) {
        this.reminderMinutesBefore = reminderMinutesBefore;
        this.event = event;
        this.guideProvider = guideProvider;
        this.timestampProvider = timestampProvider;
        this.version = version;
    }

    public MyScheduleItem toMyScheduleItem() {
        MyScheduleItem item = new MyScheduleItem(event.getId());
        item.setGuideId(guideProvider.getGuideId());
        item.setProductIdentifier(guideProvider.getProductIdentifier());
        item.setHidden(false);
        item.setPrior(TimeUnit.MINUTES.toMillis(reminderMinutesBefore));
        item.setEdited(timestampProvider.getTimestamp());
        item.setReceived(version);
        return item;
    }
}
