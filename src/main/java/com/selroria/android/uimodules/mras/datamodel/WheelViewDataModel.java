/*
 * Holds one picker wheel entry; the presenter sets only its text for person and time entries, and
 * also its date and unavailable flag for date entries.
 */
package com.selroria.android.uimodules.mras.datamodel;

import java.io.Serializable;
import java.util.Date;

/**
 * This is a data model class for the Wheel view
 */
public class WheelViewDataModel implements Serializable {

    private String item;

    private boolean isUnAvailable;

    /**
     * Left null on person and time entries.
     */
    private Date fullDate;


    /**
     * Getter and setter methods
     */
    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isUnAvailable() {
        return isUnAvailable;
    }

    public void setUnAvailable(boolean unAvailable) {
        isUnAvailable = unAvailable;
    }

    public Date getFullDate() {
        return fullDate;
    }

    public void setFullDate(Date fullDate) {
        this.fullDate = fullDate;
    }
}
