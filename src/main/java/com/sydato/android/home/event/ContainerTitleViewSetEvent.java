package com.sydato.android.home.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the guide's shell has set its title; a screen shown in the shell that keeps a title
 * of its own sets it again.
 */
public class ContainerTitleViewSetEvent extends Event {
}
