/*
 * Home event for starting passphrase entry. Scrolling stays free, the app bar is reported as
 * expanded and forced open, and the list scrolls to the top. The event also carries whether it
 * came from the passphrase card.
 */
package com.sydato.android.home.event;

public class EnterPassphraseEvent extends HomeEvent {
    private boolean isPassphraseCard;

    public EnterPassphraseEvent(boolean fromPassphraseCard) {
        this.isPassphraseCard = fromPassphraseCard;
    }

    @Override
    public boolean shouldBlockScrolling() {
        return false;
    }

    @Override
    public boolean isAppBarExpanded() {
        return true;
    }

    @Override
    public boolean forceAppBarExpansion() {
        return true;
    }

    @Override
    public boolean shouldScrollToTop() {
        return true;
    }

    public boolean isPassphraseCard() {
        return this.isPassphraseCard;
    }
}
