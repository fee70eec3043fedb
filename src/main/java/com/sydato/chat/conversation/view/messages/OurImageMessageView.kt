/*
 * Binds an ImageMessageView to OurImageMessage without changing the base class's loading, sizing
 * or preview behaviour.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import com.sydato.chat.conversation.messages.OurImageMessage

class OurImageMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ImageMessageView<OurImageMessage>(context, attrs)
