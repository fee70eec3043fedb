/*
 * Guide search page limited to the current space. Its presenter is built with a HomeFeedApi client
 * and false, which matches its isGlobalGuideSearch value.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.home.feed.HomeFeedApi
import com.sydato.rest.rest.RetrofitProvider

class CurrentSpaceGuideSearchPageView(context: Context, attrs: AttributeSet) :
    GuideSearchPageView(context, attrs, GuideSearchPageViewPresenter(RetrofitProvider.newBuilderApi(HomeFeedApi::class.java), false)) {
    override val isGlobalGuideSearch: Boolean
        get() = false
}
