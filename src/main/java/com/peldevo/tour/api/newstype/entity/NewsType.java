package com.peldevo.tour.api.newstype.entity;

/**
 * A category of news articles.
 */
public class NewsType {
}
