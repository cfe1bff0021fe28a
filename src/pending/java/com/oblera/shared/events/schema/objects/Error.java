/*
 * Captures a throwable as error content with @id sdrn:oblera:error:<random UUID>. The constructor
 * wraps the throwable in one Cause holding its message and full stack trace text, and toString
 * joins the causes and the serialized items into tab-separated text.
 */
package com.oblera.shared.events.schema.objects;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class Error extends BaseContent  {
    public List<Cause> cause;
    public BusinessTransaction transaction;
    public String action;
    public List<SchemaObjectWithType> items;

    public static class Cause
    {
        private final String code;
        private String description;

        public Cause(Throwable throwable)
        {
            this.description = throwable.getMessage();
            // The stack trace is printed into an in-memory writer so the whole trace can be kept
            // as a single string in code.
            Writer errorWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(errorWriter);
            throwable.printStackTrace(printWriter);
            this.code = errorWriter.toString();
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Error ids always use the "oblera" domain and a random UUID, so two Errors from the same
     * throwable get different ids.
     */
    public Error(Application application, Throwable throwable) {
        super("oblera", "error", UUID.randomUUID().toString());
        // Arrays.asList gives a fixed-size list, so adding a second Cause to it throws
        // UnsupportedOperationException.
        this.cause = Arrays.asList(new Cause(throwable));
    }

    @Override
    public String toString() {
        StringBuilder stringBuilderItems = new StringBuilder();
        if (items != null) {
            for(SchemaObjectWithType schemaObjectWithType : items)
            {
                stringBuilderItems.append(schemaObjectWithType.serialize());
                stringBuilderItems.append("\t");
            }
        }
        StringBuilder stringBuilderCause = new StringBuilder();
        for(Cause causeItem : cause)
        {
            // A null description is appended as the text null; code is private to Cause but
            // readable here because both classes share one top-level class.
            stringBuilderCause.append(causeItem.getDescription()).append(" ").append(causeItem.code);
            stringBuilderCause.append("\t");
        }
        return "Error{" +
                "cause=" + stringBuilderCause.toString() +
                ", items='" + stringBuilderItems.toString() + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

}
