/*
 * Declares the Room database's four DAO accessors. Room generates the concrete subclass that
 * builds each DAO, so callers get DAOs only through a built instance.
 */
package com.fenlelia.messaging.core.common.data.database;

import androidx.room.RoomDatabase;

import conversation.ConversationDao;

import message.MessageDao;

import inbox.InboxDao;

import integration.IntegrationDao;

public abstract class MessagingDatabase extends RoomDatabase {

    public abstract ConversationDao conversationDao();

    public abstract MessageDao messageDao();

    public abstract InboxDao inboxDao();

    public abstract IntegrationDao integrationDao();
}
