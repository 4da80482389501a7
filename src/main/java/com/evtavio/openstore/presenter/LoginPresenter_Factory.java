/*
 * Dagger factory that builds a LoginPresenter from three providers, for the Context, the login
 * view and the LoginModel. Each call to get asks every provider for a value, in the order context,
 * view, model. What those values are, fresh or shared, is decided by the providers and not here.
 */
package com.evtavio.openstore.presenter;

import android.content.Context;

import com.evtavio.openstore.contract.LoginContract;
import com.evtavio.openstore.model.LoginModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<LoginContract.View> viewProvider;
    private final Provider<LoginModel> modelProvider;

    public LoginPresenter_Factory(
            Provider<Context> contextProvider,
            Provider<LoginContract.View> viewProvider,
            Provider<LoginModel> modelProvider) {
        this.contextProvider = contextProvider;
        this.viewProvider = viewProvider;
        this.modelProvider = modelProvider;
    }

    @Override
    public LoginPresenter get() {
        // A new presenter is built on every call, so any sharing comes only from what the
        // providers themselves return.
        return new LoginPresenter(
                contextProvider.get(), viewProvider.get(), modelProvider.get());
    }

    /**
     * Static helper that just passes the three providers to the constructor in the same order.
     */
    public static Factory<LoginPresenter> create(
            Provider<Context> contextProvider,
            Provider<LoginContract.View> viewProvider,
            Provider<LoginModel> modelProvider) {
        return new LoginPresenter_Factory(contextProvider, viewProvider, modelProvider);
    }
}
