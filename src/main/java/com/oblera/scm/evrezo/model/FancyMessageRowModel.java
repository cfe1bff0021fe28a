/*
 * Row of a formatted message that flags whether it is a title and holds its text. No setters are
 * shown, and the no-argument constructor leaves false and null.
 */
package com.oblera.scm.evrezo.model;

public class FancyMessageRowModel {

    private boolean isTitleRow;
    private String rowData;

    public FancyMessageRowModel(){

    }

    public FancyMessageRowModel(boolean isTitleRow, String rowData) {
        this.isTitleRow = isTitleRow;
        this.rowData = rowData;
    }

    public boolean isTitleRow() {
        return isTitleRow;
    }

    public String getRowData() {
        return rowData;
    }
}
