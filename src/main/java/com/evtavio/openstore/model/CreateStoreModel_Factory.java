/*
 * Dagger factory that builds a CreateStoreModel from a Context provider.
 */
package com.evtavio.openstore.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateStoreModel_Factory implements Factory<CreateStoreModel> {
    private final Provider<Context> contextProvider;

    public CreateStoreModel_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public CreateStoreModel get() {
        // Asks the provider for a Context on every call and builds a new model each time, with no
        // caching here.
        return new CreateStoreModel(contextProvider.get());
    }

    /**
     * Static entry point that only wraps the given provider in a new factory.
     */
    public static Factory<CreateStoreModel> create(Provider<Context> contextProvider) {
        return new CreateStoreModel_Factory(contextProvider);
    }
}
