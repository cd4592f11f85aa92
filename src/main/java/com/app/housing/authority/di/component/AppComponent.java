/*
 * Exposes the cached HousingApiClient that activity components give to presenters.
 */
package com.app.housing.authority.di.component;

import com.app.housing.authority.api.HousingApiClient;

public interface AppComponent {
    HousingApiClient getRepository();
}
