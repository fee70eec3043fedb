package com.sydato.chat.conversation

import com.sydato.module_common.activity.GuidebookActivity

/**
 * Base of the screens that talk to the chat service. Each one gets its client through
 * ChatManager.get, as ConversationActivity does.
 */
abstract class ChatServiceAwareActivity : GuidebookActivity()
