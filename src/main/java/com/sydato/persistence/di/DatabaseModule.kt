/*
 * Wires the local database into Hilt's singleton component as a chain: the database is built from
 * the application context, a session comes from that database, and the message DAO is read from
 * that session.
 */
package com.sydato.persistence.di

import android.content.Context

import com.sydato.persistence.DaoSession
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MessageDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {

    @Singleton
    @Provides
    fun provideGuidebookDatabase(@ApplicationContext context: Context): GuidebookDatabase =
            GuidebookDatabase(context)

    /**
     * Marked singleton, so every DAO taken from it shares one session.
     */
    @Singleton
    @Provides
    fun providesDaoSession(db: GuidebookDatabase): DaoSession = db.newAppSession()

    @Singleton
    @Provides
    fun providesMessageDao(session: DaoSession): MessageDao = session.messageDao
}
