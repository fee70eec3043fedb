/*
 * Gives GuidesCard a concrete item type, NearbyGuidesItem, and adds no behaviour of its own.
 */
package com.sydato.android.home.feed.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.home.feed.model.NearbyGuidesItem

class NearbyGuidesCard(context: Context, attrs: AttributeSet): GuidesCard<NearbyGuidesItem>(context, attrs)
