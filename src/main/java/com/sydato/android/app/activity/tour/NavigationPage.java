package com.sydato.android.app.activity.tour;

/**
 * One page of a tour's navigation: the way to a stop (TYPE_ENROUTE, a GuideTourStop), the stop
 * itself (TYPE_STOP, a GuideTourStop) or the tour's conclusion (TYPE_CONCLUSION, the GuideTour).
 */
public class NavigationPage<T> {
    public static final int TYPE_ENROUTE = 0;
    public static final int TYPE_STOP = 1;
    public static final int TYPE_CONCLUSION = 2;

    private final T item;
    private final int type;

    public NavigationPage(T item, int type) {
        this.item = item;
        this.type = type;
    }

    public T getItem() {
        return item;
    }

    public int getType() {
        return type;
    }
}
