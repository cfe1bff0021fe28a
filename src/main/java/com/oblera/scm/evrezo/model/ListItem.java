package com.oblera.scm.evrezo.model;

/**
 * One row of the older remote lists (ads, discussions, messages, saved searches): the row's model
 * and its id. Any SubDataModel may be set; getModel hands it back as the row's type.
 */
public class ListItem<T> {
    private String id;
    private SubDataModel model;

    public ListItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SuppressWarnings("unchecked")
    public T getModel() {
        return (T) model;
    }

    public void setModel(SubDataModel model) {
        this.model = model;
    }
}
