package com.selroria.android.uimodules.mras.view;

/**
 * Contract for showing and hiding the error time slots screen and handling its retry button.
 */
public interface IMRASErrorView {


    /**
     * Method to show the error time slots screen
     */
    void showErrorTimeSlotsScreen();


    /**
     * Method to hide the error time slots screen
     */
    void hideErrorTimeSlotsScreen();


    /**
     * Method to execute on ErrorSlotView Retry Button Clicked
     *
     */
    void onErrorTimeSlotsRetryClicked();


}
