package com.sydato.android.messaging.event

import com.sydato.util.eventbus.Event

/**
 * Something was chosen from the guide's menu, which therefore closes.
 */
class MenuEvent : Event()
