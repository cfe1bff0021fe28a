/*
 * A coroutine exception handler whose behaviour depends on the owner it was built with: each
 * constructor fixes kind, and handleException casts owner back to the matching type. With a
 * SyncRepository or AccountPresenter owner, it logs the throwable and the coroutine context at
 * ERROR level through that owner's tagged logger. With a HomeFragment owner, nothing is logged.
 */
package app.chat.events2;

import app.image2.HomeFragment;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import log.LogFilter;
import log.LogLevel;
import log.TaggedLogger;

import account.AccountPresenter;

/**
 * Handles uncaught coroutine exceptions for its owner.
 */
public final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final int kind;
    public final Object owner;

    public ExceptionHandlerElement(HomeFragment owner) {
        // Registering under CoroutineExceptionHandler.Key puts this element in the handler slot of
        // any context it is added to.
        super(CoroutineExceptionHandler.Key);
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable throwable) {
        switch (this.kind) {
            case 0:
                TaggedLogger logger = ((SyncRepository) owner).getLogger();
                LogFilter filter = logger.filter;
                LogLevel level = LogLevel.ERROR;
                String tag = logger.tag;
                // The filter is checked first, so the message string is built only when ERROR is
                // loggable for this tag.
                if (filter.isLoggable(level, tag)) {
                    logger.logger.log(level, tag, "[uncaughtCoroutineException] throwable: " + throwable + ", context: " + context, throwable);
                    return;
                }
                return;
            case 1:
                ((HomeFragment) owner).getClass();
                return;
            // Only the AccountPresenter constructor sets kind 2, so the cast in this branch
            // matches its owner.
            default:
                TaggedLogger logger2 = ((AccountPresenter) owner).getLogger();
                LogFilter filter2 = logger2.filter;
                LogLevel level2 = LogLevel.ERROR;
                String tag2 = logger2.tag;
                if (filter2.isLoggable(level2, tag2)) {
                    logger2.logger.log(level2, tag2, "[uncaughtCoroutineException] throwable: " + throwable + ", context: " + context, throwable);
                }
        }
    }

    public ExceptionHandlerElement(SyncRepository owner) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 0;
        this.owner = owner;
    }

    public ExceptionHandlerElement(AccountPresenter owner) {
        super(CoroutineExceptionHandler.Key);
        this.kind = 2;
        this.owner = owner;
    }
}
