package com.sydato.attendees;

/**
 * One row of the attendee lists: the object it shows (a user, or nothing for headers, banners and
 * empty states) and its view type. Rows sort by view type, so search results group by the field
 * that matched.
 */
public class AttendeeAdapterItem<T> implements Comparable<AttendeeAdapterItem<?>> {

    private T object;
    private final int viewType;

    public AttendeeAdapterItem(T object, int viewType) {
        this.object = object;
        this.viewType = viewType;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public int getViewType() {
        return viewType;
    }

    @Override
    public int compareTo(AttendeeAdapterItem<?> other) {
        return Integer.compare(viewType, other.viewType);
    }
}
