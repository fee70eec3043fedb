package com.sydato.android.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Supplies the application's context where a class asks for a plain [Context] (view models,
 * managers and repositories that outlive any one screen).
 */
@Module
@InstallIn(SingletonComponent::class)
object ContextModule {

    @Provides
    fun providesContext(@ApplicationContext context: Context): Context = context
}
