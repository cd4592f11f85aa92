/*
 * Pairs the main screen's view, which can show a titled message, with an abstract presenter bound
 * to that view type.
 */
package com.app.housing.authority.ui.main;

import com.hyx.app.library.base.BasePresenter;
import com.hyx.app.library.base.BaseView;

public interface MainContract {

    interface View extends BaseView {
        void showMessage(String title, String message);
    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
