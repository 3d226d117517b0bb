package com.selroria.android.uimodules.mras.view;

import com.selroria.android.base.ApiErrorView;
import com.selroria.android.base.BaseView;
import com.selroria.android.datamodel.responseDataModel.availabilitySettingsAPI.AvailabilitySettingResponseModel;

/**
 * Contract for the picker dialog view. The presenter takes its context from getContext and calls
 * these methods from main-thread callbacks.
 */
public interface IMRASDialogFragmentView extends BaseView, ApiErrorView {


    /**
     * Method to set the details page type
     */
    void setDetailsPageType(int type);


    /**
     * Method to set the prepared picker data
     */
    void setPicker(MRASPickerDataModel mrasPickerDataModel);


    /**
     * Method to show the spinner
     */
    void showSpinner();


    /**
     * Method to hide the spinner
     */
    void hideSpinner();


    /**
     * Method to execute when the api call is completed successfully
     *
     * @param availabilitySettingResponseModel , model data containing all the values
     */
    void onCompletedAvailabilitySetting(AvailabilitySettingResponseModel availabilitySettingResponseModel);


    /**
     * Method to show the wheel
     */
    void showWheels();


    /**
     * Method to hide the wheel
     */
    void hideWheels();


    /**
     * Method to close the picker
     */
    void closeMRASPicker(boolean isFindTableClicked);


    /**
     * Method when user clicks on the CTA button
     */
    void onFindTableClicked();


    /**
     * Method to calculate the local pickers data
     */
    void calculateLocalPickersData(AvailabilitySettingResponseModel availabilitySettingResponseModel);
}
