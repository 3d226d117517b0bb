/*
 * Bundles the three wheel lists that the presenter builds in one zip step and passes to the view
 * through setPicker, so persons, dates and times arrive together. The setters keep the given list
 * itself and the getters return it, so later changes to a list show through this model.
 */
package com.selroria.android.uimodules.mras.view;

import com.selroria.android.uimodules.mras.datamodel.WheelViewDataModel;

import java.util.ArrayList;

public class MRASPickerDataModel {


    /**
     * wheel view, Date
     */
    private ArrayList<WheelViewDataModel> dateWheelViewDataModels;


    /**
     * wheel view, Person
     */
    private ArrayList<WheelViewDataModel> personWheelViewDataModels;


    /**
     * wheel view, Time
     */
    private ArrayList<WheelViewDataModel> timeWheelViewDataModels;


    /**
     * GETTER AND SETTER METHODS
     *
     */

    public ArrayList<WheelViewDataModel> getPersonWheelViewDataModels() {
        return personWheelViewDataModels;
    }


    public void setPersonWheelViewDataModels(ArrayList<WheelViewDataModel> personWheelViewDataModels) {
        this.personWheelViewDataModels = personWheelViewDataModels;
    }


    public ArrayList<WheelViewDataModel> getDateWheelViewDataModels() {
        return dateWheelViewDataModels;
    }


    public void setDateWheelViewDataModels(ArrayList<WheelViewDataModel> dateWheelViewDataModels) {
        this.dateWheelViewDataModels = dateWheelViewDataModels;
    }


    public ArrayList<WheelViewDataModel> getTimeWheelViewDataModels() {
        return timeWheelViewDataModels;
    }


    /**
     * Time entries step by 30 minutes, starting at the next half-hour mark after now when the
     * chosen date is today, or at midnight otherwise.
     */
    public void setTimeWheelViewDataModels(ArrayList<WheelViewDataModel> timeWheelViewDataModels) {
        this.timeWheelViewDataModels = timeWheelViewDataModels;
    }
}
