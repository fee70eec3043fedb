package com.sydato.android.di

import com.sydato.android.rest.api.AccountApi
import com.sydato.rest.rest.RetrofitProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Provides the REST APIs that classes get injected, made by RetrofitProvider for the app's host.
 */
@Module
@InstallIn(SingletonComponent::class)
object ApiModule {

    @Provides
    fun providesAccountApi(): AccountApi = RetrofitProvider.newBuilderApi(AccountApi::class.java)
}
