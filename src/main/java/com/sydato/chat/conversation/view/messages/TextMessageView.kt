/*
 * Shared base for text message rows: a FrameLayout bindable to one kind of TextMessage, adding
 * nothing else.
 */
package com.sydato.chat.conversation.view.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sydato.bindableadapter.Bindable
import com.sydato.chat.conversation.messages.TextMessage

abstract class TextMessageView<T : TextMessage>(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), Bindable<T>
