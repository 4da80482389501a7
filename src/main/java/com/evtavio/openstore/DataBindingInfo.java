package com.evtavio.openstore;

/**
 * Do not modify this file. This file is generated to give you access to IDE features.
 * If this file is in your jar output, you can generate this file by setting
 * VIEW_BINDER_GENERATE_TO_JAVA_FILE property of VIEW_BINDER_EXTENSION to true in build.gradle
 */
public class DataBindingInfo {
}
