/*
 * Presenter for the main screen; it holds the HousingApiClient passed in at construction.
 */
package com.app.housing.authority.ui.main;

import com.app.housing.authority.api.HousingApiClient;

public class MainPresenter extends MainContract.Presenter {

    private HousingApiClient dataManager;

    MainPresenter(HousingApiClient dataManager) {
        this.dataManager = dataManager;
    }
}
