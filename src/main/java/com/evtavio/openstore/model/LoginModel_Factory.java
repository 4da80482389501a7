/*
 * Dagger factory that builds a LoginModel from a Context provider.
 */
package com.evtavio.openstore.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginModel_Factory implements Factory<LoginModel> {
    private final Provider<Context> contextProvider;

    public LoginModel_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LoginModel get() {
        // Pulls a Context from the provider each time get runs, so every call returns a distinct
        // LoginModel.
        return new LoginModel(contextProvider.get());
    }

    /**
     * Static helper that only wraps the provider in a new factory instance.
     */
    public static Factory<LoginModel> create(Provider<Context> contextProvider) {
        return new LoginModel_Factory(contextProvider);
    }
}
