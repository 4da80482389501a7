package com.peldevo.tour.common.mvp.view;

/**
 * What every screen of an MVP contract is.
 */
public interface BaseView {
}
