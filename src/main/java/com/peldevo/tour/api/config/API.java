/*
 * Static constant base URLs, inlined into callers at compile time; only URL_WX ends with a slash.
 */
package com.peldevo.tour.api.config;

public class API {

    public final static String URL_HOST_USER="https://admin.storefront.example";


    public final static String URL_WEB_HOST = "https://storefront.example";


    public final static String URL_WX= "http://192.168.1.8:8082/";

}
