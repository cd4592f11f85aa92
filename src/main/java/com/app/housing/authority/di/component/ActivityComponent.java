/*
 * Declares one inject overload per screen, each handing that screen its presenter from the
 * activity-level graph. ActivityComponentImpl fulfils every overload, and the caller's concrete
 * screen type selects which one runs. Adding a screen means adding an overload here and a matching
 * method in the implementation.
 */
package com.app.housing.authority.di.component;

import com.app.housing.authority.ui.home.HomeFragment;
import com.app.housing.authority.ui.home.business.MoreBusinessActivity;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.mine.MineFragment;
import com.app.housing.authority.ui.user.attestation.AttestationActivity;
import com.app.housing.authority.ui.user.forgot.ForgotPwdActivity;
import com.app.housing.authority.ui.user.login.CompanyLoginActivity;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.authority.ui.user.modify.ModifyProfileActivity;
import com.app.housing.authority.ui.user.modify.ModifyPwdActivity;
import com.app.housing.authority.ui.user.register.UserRegisterActivity;

public interface ActivityComponent {
    void inject(HomeFragment instance);

    void inject(MoreBusinessActivity instance);

    void inject(MainActivity instance);

    void inject(MineFragment instance);

    void inject(AttestationActivity instance);

    void inject(ForgotPwdActivity instance);

    void inject(CompanyLoginActivity instance);

    void inject(UserLoginActivity instance);

    void inject(ModifyProfileActivity instance);

    void inject(ModifyPwdActivity instance);

    void inject(UserRegisterActivity instance);

}
