/*
 * Defines the two sides of the business-list screen: a view that receives business sections and a
 * presenter, typed to that view, that loads them for a type string.
 */
package com.app.housing.authority.ui.home.business;

import com.app.housing.authority.entity.BusinessSection;
import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

import java.util.ArrayList;

public interface BusinessContract {

    interface BusinessView extends BaseView {

        void showBusinessSections(ArrayList<BusinessSection> sections);
    }

    abstract class BaseBusinessPresenter extends BasePresenter<BusinessView> {

        abstract void loadBusinesses(String type);
    }
}
