/*
 * Room database implementation that builds the SQLite open helper, tracks changes to the
 * conversations, messages, partners and user tables, and hands out one lazily created instance of
 * each DAO, each built with this database. clearAllTables must run off the main thread and empties
 * every table in one transaction before checkpointing and vacuuming.
 */
package com.fenlelia.messaging.core.common.data.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper

import conversation.ConversationDao_Impl

import message.MessageDao_Impl

import inbox.InboxDao_Impl

import java.util.Arrays
import java.util.Collections

import migration.SchemaMigration

import schema.SchemaDelegate

import sqlite.SqlOpenHelper

import sqliteconfig.ConfigBuilders

import sqliteimpl.SqlOpenHelperImpl

import integration.IntegrationDao_Impl

class MessagingDatabase_Impl : MessagingDatabase() {
    /**
     * Volatile makes the instance written inside the lock visible to threads that read it without
     * the lock in messageDao.
     */
    @Volatile
    private var _messageDao: MessageDao_Impl? = null
    /**
     * Kotlin lazy defaults to synchronized mode, giving these DAOs the same single-instance
     * guarantee as the double-checked lock on the message DAO.
     */
    private val _inboxDao = lazy { InboxDao_Impl(this) }
    private val _conversationDao = lazy { ConversationDao_Impl(this) }
    private val _integrationDao = lazy { IntegrationDao_Impl(this) }

    override fun createOpenHelper(config: DatabaseConfiguration): SqlOpenHelper {
        // The open helper gets the schema delegate and two hash strings, then becomes the callback
        // of the configuration passed to the configured factory, so opening the database goes
        // through it.
        val openHelper = RoomOpenHelper(
            config,
            SchemaDelegate(this, 19, 1),
            "c755b1e303855515a8134517b7195b58",
            "7c9d84e2cd29615dd3ce65323a4ceaa7"
        )
        val builder = ConfigBuilders.newBuilder(config.context)
        builder.name = config.name
        builder.callback = openHelper
        return config.sqliteOpenHelperFactory.create(builder.build())
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // Observers are notified by these table names; the empty maps register no shadow tables
        // and no views.
        return InvalidationTracker(this, HashMap(), HashMap(), "conversations", "messages", "partners", "user")
    }

    override fun clearAllTables() {
        assertNotMainThread()
        val db = (openHelper as SqlOpenHelperImpl).writableDatabase()
        try {
            beginTransaction()
            // Deferring foreign key checks until commit lets the tables be emptied in this order
            // without constraint failures partway through.
            db.execSql("PRAGMA defer_foreign_keys = TRUE")
            db.execSql("DELETE FROM `messages`")
            db.execSql("DELETE FROM `conversations`")
            db.execSql("DELETE FROM `partners`")
            db.execSql("DELETE FROM `user`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // After the transaction ends, a full WAL checkpoint runs, and VACUUM only runs when no
            // outer transaction is still open, since SQLite cannot vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSql("VACUUM")
            }
        }
    }

    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val map = HashMap<Class<*>, List<Class<*>>>()
        // No DAO needs any type converters.
        map[MessageDao_Impl::class.java] = Collections.emptyList()
        map[InboxDao_Impl::class.java] = Collections.emptyList()
        map[ConversationDao_Impl::class.java] = Collections.emptyList()
        map[IntegrationDao_Impl::class.java] = Collections.emptyList()
        return map
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<*>> {
        return HashSet()
    }

    /**
     * No auto-migration specs or automatic migrations are supplied.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<*, *>): List<SchemaMigration> {
        return Arrays.asList(*arrayOf<SchemaMigration>())
    }

    override fun messageDao(): MessageDao_Impl {
        // The fast path skips the lock once the DAO exists; the second check inside the lock stops
        // two threads from each creating one.
        return if (_messageDao != null) {
            _messageDao!!
        } else {
            synchronized(this) {
                if (_messageDao == null) {
                    _messageDao = MessageDao_Impl(this)
                }
                _messageDao!!
            }
        }
    }

    override fun inboxDao(): InboxDao_Impl {
        return _inboxDao.value
    }

    override fun conversationDao(): ConversationDao_Impl {
        return _conversationDao.value
    }

    override fun integrationDao(): IntegrationDao_Impl {
        return _integrationDao.value
    }
}
