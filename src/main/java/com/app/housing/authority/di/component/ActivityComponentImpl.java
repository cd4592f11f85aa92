/*
 * Hand-written dependency graph for screens. The builder collects an ActivityModule and an
 * AppComponent, initialize wires the providers, and each inject overload hands the matching screen
 * its presenter. The HousingApiClient always comes from the AppComponent, and every presenter
 * factory receives it through RepositoryProvider. Most presenters are cached per component by
 * DoubleCheck, so repeated injections from one component share an instance. The profile and
 * password-change screens instead get a new presenter each time.
 */
package com.app.housing.authority.di.component;

import android.app.Activity;

import com.app.housing.authority.api.HousingApiClient;
import com.app.housing.authority.di.module.ActivityFactory;
import com.app.housing.authority.di.module.ActivityModule;
import com.app.housing.authority.ui.home.HomeFragment;
import com.app.housing.authority.ui.home.HomePresenter;
import com.app.housing.authority.ui.home.HomePresenter_Factory;
import com.app.housing.authority.ui.home.HomePresenterInjector;
import com.app.housing.authority.ui.home.business.BusinessPresenterImpl;
import com.app.housing.authority.ui.home.business.BusinessPresenterImpl_Factory;
import com.app.housing.authority.ui.home.business.MoreBusinessActivity;
import com.app.housing.authority.ui.home.business.MoreBusinessActivity_Injector;
import com.app.housing.authority.ui.main.MainActivity;
import com.app.housing.authority.ui.main.MainActivityPresenterInjector;
import com.app.housing.authority.ui.main.MainPresenter;
import com.app.housing.authority.ui.main.MainPresenter_Factory;
import com.app.housing.authority.ui.mine.MineFragment;
import com.app.housing.authority.ui.mine.MineFragment_MembersInjector;
import com.app.housing.authority.ui.mine.MinePresenter;
import com.app.housing.authority.ui.mine.MinePresenter_Factory;
import com.app.housing.authority.ui.user.attestation.AttestationActivity;
import com.app.housing.authority.ui.user.attestation.AttestationPresenterFactory;
import com.app.housing.authority.ui.user.attestation.AttestationPresenterImpl;
import com.app.housing.authority.ui.user.attestation.AttestationPresenterInjector;
import com.app.housing.authority.ui.user.forgot.ForgotPwdActivity;
import com.app.housing.authority.ui.user.forgot.ForgotPwdPresenter;
import com.app.housing.authority.ui.user.forgot.ForgotPwdPresenterFactory;
import com.app.housing.authority.ui.user.forgot.ForgotPwdPresenterInjector;
import com.app.housing.authority.ui.user.login.CompanyLoginActivity;
import com.app.housing.authority.ui.user.login.CompanyLoginInjector;
import com.app.housing.authority.ui.user.login.EnterpriseLoginPresenter;
import com.app.housing.authority.ui.user.login.EnterpriseLoginPresenter_Factory;
import com.app.housing.authority.ui.user.login.UserLoginActivity;
import com.app.housing.authority.ui.user.login.UserLoginInjector;
import com.app.housing.authority.ui.user.login.UserLoginPresenter;
import com.app.housing.authority.ui.user.login.UserLoginPresenter_Factory;
import com.app.housing.authority.ui.user.modify.ModifyProfileActivity;
import com.app.housing.authority.ui.user.modify.ModifyProfileInjector;
import com.app.housing.authority.ui.user.modify.ModifyProfilePresenter;
import com.app.housing.authority.ui.user.modify.ModifyPwdActivity;
import com.app.housing.authority.ui.user.modify.ModifyPwdInjector;
import com.app.housing.authority.ui.user.modify.ModifyPwdPresenter;
import com.app.housing.authority.ui.user.register.UserRegisterActivity;
import com.app.housing.authority.ui.user.register.UserRegisterInjector;
import com.app.housing.authority.ui.user.register.UserRegisterPresenter;
import com.app.housing.authority.ui.user.register.UserRegisterPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityComponentImpl implements ActivityComponent {
    /**
     * Wrapped so that the Activity from ActivityModule is produced once per component.
     */
    private Provider<Activity> activityProvider;

    /**
     * Not cached here: each get() asks the AppComponent, which does its own caching.
     */
    private Provider<HousingApiClient> appRepositoryProvider;

    private Provider<MainPresenter> mainPresenterProvider;

    private Provider<UserLoginPresenter> loginPresenterProvider;

    private Provider<EnterpriseLoginPresenter> companyLoginPresenterProvider;

    /**
     * Kept for the two screens whose presenters are built directly in their inject methods.
     */
    private AppComponent appComponent;

    private Provider<UserRegisterPresenter> registerPresenterProvider;

    private Provider<ForgotPwdPresenter> forgotPresenterProvider;

    private Provider<AttestationPresenterImpl> attestationPresenterProvider;

    private Provider<MinePresenter> minePresenterProvider;

    private Provider<HomePresenter> homePresenterProvider;

    private Provider<BusinessPresenterImpl> businessPresenterProvider;

    /**
     * Reachable only through Builder.build, which has already checked both inputs.
     */
    private ActivityComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: appRepositoryProvider must be set before the presenter factories that take
     * it, or they would capture null. DoubleCheck.provider makes the first get() build the object,
     * and later calls return the same one. BaseActivity.getActivityComponent creates a new
     * component per call, so this cache lasts only as long as the returned component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(Builder builder) {
        this.activityProvider =
                DoubleCheck.provider(ActivityFactory.create(builder.activityModule));
        // All nine presenter factories below share this one adapter for reaching the client.
        this.appRepositoryProvider = new RepositoryProvider(builder.appComponent);
        // Presenters are not built here; DoubleCheck defers construction to the first get() during
        // injection.
        this.mainPresenterProvider = DoubleCheck.provider(MainPresenter_Factory.create(appRepositoryProvider));
        this.loginPresenterProvider = DoubleCheck.provider(UserLoginPresenter_Factory.create(appRepositoryProvider));
        this.companyLoginPresenterProvider = DoubleCheck.provider(EnterpriseLoginPresenter_Factory.create(appRepositoryProvider));
        this.appComponent = builder.appComponent;
        this.registerPresenterProvider = DoubleCheck.provider(UserRegisterPresenter_Factory.create(appRepositoryProvider));
        this.forgotPresenterProvider = DoubleCheck.provider(ForgotPwdPresenterFactory.create(appRepositoryProvider));
        this.attestationPresenterProvider = DoubleCheck.provider(AttestationPresenterFactory.create(appRepositoryProvider));
        this.minePresenterProvider = DoubleCheck.provider(MinePresenter_Factory.create(appRepositoryProvider));
        this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create(appRepositoryProvider));
        this.businessPresenterProvider = DoubleCheck.provider(BusinessPresenterImpl_Factory.create(appRepositoryProvider));
    }

    /**
     * The private method's return value is not used by the public overloads.
     */
    @Override
    public void inject(HomeFragment instance) {
        injectHomeFragment(instance);
    }

    @Override
    public void inject(MoreBusinessActivity instance) {
        injectMoreBusinessActivity(instance);
    }

    @Override
    public void inject(MainActivity instance) {
        injectMainActivity(instance);
    }

    @Override
    public void inject(MineFragment instance) {
        injectMineFragment(instance);
    }

    @Override
    public void inject(AttestationActivity instance) {
        injectAttestationActivity(instance);
    }

    @Override
    public void inject(ForgotPwdActivity instance) {
        injectForgotPwdActivity(instance);
    }


    @Override
    public void inject(CompanyLoginActivity instance) {
        injectCompanyLoginActivity(instance);
    }

    @Override
    public void inject(UserLoginActivity instance) {
        injectUserLoginActivity(instance);
    }


    @Override
    public void inject(ModifyProfileActivity instance) {
        injectModifyProfileActivity(instance);
    }

    @Override
    public void inject(ModifyPwdActivity instance) {
        injectModifyPwdActivity(instance);
    }

    @Override
    public void inject(UserRegisterActivity instance) {
        injectUserRegisterActivity(instance);
    }

    private HomeFragment injectHomeFragment(HomeFragment instance) {
        // Fills the fragment's presenter with the cached HomePresenter, so every HomeFragment
        // injected by this component shares it.
        HomePresenterInjector.injectPresenter(instance, homePresenterProvider.get());
        return instance;
    }

    private MoreBusinessActivity injectMoreBusinessActivity(
            MoreBusinessActivity instance) {
        MoreBusinessActivity_Injector.injectPresenter(instance, businessPresenterProvider.get());
        return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {
        // Injecting a second MainActivity from the same component would hand over the same
        // MainPresenter object.
        MainActivityPresenterInjector.injectPresenter(instance, mainPresenterProvider.get());
        return instance;
    }

    private MineFragment injectMineFragment(MineFragment instance) {
        MineFragment_MembersInjector.injectPresenter(instance, minePresenterProvider.get());
        return instance;
    }

    private AttestationActivity injectAttestationActivity(
            AttestationActivity instance) {
        AttestationPresenterInjector.injectPresenter(instance, attestationPresenterProvider.get());
        return instance;
    }

    private ForgotPwdActivity injectForgotPwdActivity(ForgotPwdActivity instance) {
        ForgotPwdPresenterInjector.injectPresenter(instance, forgotPresenterProvider.get());
        return instance;
    }

    private CompanyLoginActivity injectCompanyLoginActivity(
            CompanyLoginActivity instance) {
        // Enterprise login and plain user login use separate cached presenters:
        // EnterpriseLoginPresenter here and UserLoginPresenter below.
        CompanyLoginInjector.injectPresenter(instance, companyLoginPresenterProvider.get());
        return instance;
    }

    private UserLoginActivity injectUserLoginActivity(UserLoginActivity instance) {
        UserLoginInjector.injectPresenter(instance, loginPresenterProvider.get());
        return instance;
    }

    private ModifyProfileActivity injectModifyProfileActivity(
            ModifyProfileActivity instance) {
        // A new ModifyProfilePresenter is built on each injection, bypassing DoubleCheck.
        // checkNotNull throws NullPointerException with this message if getRepository returns
        // null.
        ModifyProfileInjector.injectPresenter(instance, new ModifyProfilePresenter(Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private ModifyPwdActivity injectModifyPwdActivity(ModifyPwdActivity instance) {
        // Same construction as the profile screen: a fresh presenter each time, with a null
        // repository rejected.
        ModifyPwdInjector.injectPresenter(instance, new ModifyPwdPresenter(Preconditions.checkNotNull(appComponent.getRepository(),"Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    private UserRegisterActivity injectUserRegisterActivity(
            UserRegisterActivity instance) {
        // The register screen gets the cached UserRegisterPresenter, unlike the two modify screens
        // above.
        UserRegisterInjector.injectPresenter(instance, registerPresenterProvider.get());
        return instance;
    }

    /**
     * Adapts AppComponent.getRepository to a Provider so factories can take it. Each get()
     * delegates to it and rejects a null result with NullPointerException.
     */
    private static class RepositoryProvider implements Provider<HousingApiClient> {
        private final AppComponent appComponent;

        RepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        /**
         * Called on every get(), so no client is held here; the AppComponent decides how long a
         * client lives.
         */
        public HousingApiClient getApiService() {
            return Preconditions.checkNotNull(appComponent.getRepository(), "Cannot return null from a non-@Nullable component method");
        }

        @Override
        public HousingApiClient get() {
            return getApiService();
        }
    }

    /**
     * Collects the two required inputs. The setters return this for chaining and may be called in
     * any order before build.
     */
    public static final class Builder {
        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // Rejects null at once with NullPointerException instead of waiting for build.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        /**
         * Both inputs are required, and activityModule is checked first, so when both are missing
         * the ActivityModule message wins. For example, omitting only setAppComponent throws
         * IllegalStateException with the AppComponent canonical name followed by " must be set".
         */
        public ActivityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }
    }
}
