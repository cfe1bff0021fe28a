package com.oblera.pulse.tracker.internal.components;

/**
 * Common superclass for all data processors.
 *
 * @param <T> type of data.
 */
public abstract class DataProcessor<T> {

    private DataSource.Token token;

    public abstract void process(T data);

    public void processData(DataSource.Token token, T data) {
        this.token = token;
        this.process(data);
    }

    /**
     * The token is cleared before proceedToNext, so a repeated or re-entrant call cannot advance
     * the source twice. Without a token this does nothing.
     */
    public final void requestNewItem() {
        if (this.token == null) {
            return;
        }
        DataSource.Token token = this.token;
        this.token = null;
        token.proceedToNext();
    }

}
