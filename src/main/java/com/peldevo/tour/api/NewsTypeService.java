package com.peldevo.tour.api;

/**
 * The news categories service.
 */
public interface NewsTypeService {
}
