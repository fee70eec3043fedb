package com.sydato.android.model

/**
 * A single quick info entry: a title, its content and an icon
 */
class QuickInfoItem(val title: String, val content: String, val icon: String)
