package com.peldevo.tour.api.news.entity;

/**
 * A news article of the shop.
 */
public class NewsDetail {
}
