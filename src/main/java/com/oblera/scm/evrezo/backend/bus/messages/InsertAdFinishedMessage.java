package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.features.database.data.entity.DbCategoryNode;

/**
 * Event Class
 * Event emmited when Ad finish insertion
 */
public class InsertAdFinishedMessage {
    private boolean isSuccess;
    private DbCategoryNode category;
    private String response;
    private boolean shouldPay;


    /**
     * All defaults: isSuccess false, response and category null, shouldPay false.
     */
    public InsertAdFinishedMessage() {

    }

    /**
     * Instantiates a new Insert ad finished message.
     *
     * @param success the success
     */
    public InsertAdFinishedMessage(boolean success) {
        // Only the flag is set; getResponse and getIdCategory return null.
        this.isSuccess = success;
    }

    /**
     * Instantiates a new Insert ad finished message.
     *
     * @param success         the success
     * @param response        the response
     * @param idCategory      the category
     * @param newParcelPrefer whether payment is needed
     */
    public InsertAdFinishedMessage(boolean success, String response, DbCategoryNode idCategory, boolean newParcelPrefer) {
        // The parameter named idCategory holds a DbCategoryNode, and newParcelPrefer is stored as
        // shouldPay.
        this.isSuccess = success;
        this.response = response;
        this.category = idCategory;
        this.shouldPay = newParcelPrefer;
    }

    /**
     * Instantiates a new Insert ad finished message.
     *
     * @param success  the success
     * @param response the response
     */
    public InsertAdFinishedMessage(boolean success, String response) {
        // category stays null and shouldPay false.
        this.isSuccess = success;
        this.response = response;
    }

    /**
     * Returns whether a successful message.
     *
     * @return true or false
     */
    public boolean isSuccess() {
        return this.isSuccess;
    }

    /**
     * Gets response.
     *
     * @return the response
     */
    public String getResponse() {
        return this.response;
    }

    public DbCategoryNode getIdCategory() {
        return this.category;
    }

    public boolean isShouldPay() {
        return shouldPay;
    }
}
