/*
 * Bus message naming a DbCategoryNode to switch to, along with a flag asking for everything to be
 * reloaded.
 */
package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;

/**
 * Event Class
 * Event Emmited when needed jump to another category
 */
public class InsertAdCategoryMessage {
    private DbCategoryNode dbCategoryNode;
    private boolean reloadEveryThing;

    /**
     * Leaves the node null and the reload flag false.
     */
    public InsertAdCategoryMessage() {
    }

    /**
     * Sets reloadEveryThing to false, so it behaves like the two-argument form called with false.
     */
    public InsertAdCategoryMessage(DbCategoryNode dbCategoryNode) {
        this.dbCategoryNode = dbCategoryNode;
        this.reloadEveryThing = false;
    }

    public InsertAdCategoryMessage(DbCategoryNode dbCategoryNode, boolean reloadEveryThing) {
        this.dbCategoryNode = dbCategoryNode;
        this.reloadEveryThing = reloadEveryThing;
    }

    public DbCategoryNode getDbCategoryNode() {
        return dbCategoryNode;
    }


}
