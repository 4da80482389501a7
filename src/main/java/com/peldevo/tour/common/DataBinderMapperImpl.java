package com.peldevo.tour.common;

/**
 * This module's binder mapper: the module has no bound layouts.
 */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
