/*
 * Lets a host expose its component for fragment getComponent lookups.
 */
package com.app.housing.authority.di;

public interface ComponentHolder<C> {
    C getComponent();
}
