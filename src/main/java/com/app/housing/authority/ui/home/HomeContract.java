/*
 * Defines the contract between the home screen and its presenter. The view shows sections, opens
 * pages, and either prompts for company binding or navigates to it. The presenter loads the
 * business list and verifies a service before a page is opened. The presenter methods have no
 * access modifier, so only classes in this package can call them.
 */
package com.app.housing.authority.ui.home;

import com.app.housing.authority.entity.BusinessSection;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

import java.util.ArrayList;

public interface HomeContract {
    interface HomeView extends BaseView {
        void showSections(ArrayList<BusinessSection> sections);

        void openPage(String businessType, String pageUrl);

        void showBindDialog();

        void navigateToBind();
    }

    abstract class HomePresenterBase extends BasePresenter<HomeView> {
        abstract void loadBusinessList();

        abstract void checkAndOpen(String businessType, String serviceEnum, String pageUrl);
    }
}
