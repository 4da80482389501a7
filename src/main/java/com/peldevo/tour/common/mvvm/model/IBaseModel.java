/*
 * Contract for a model object, with one cleanup hook, onCleared.
 */
package com.peldevo.tour.common.mvvm.model;

public interface IBaseModel {
    void onCleared();
}
