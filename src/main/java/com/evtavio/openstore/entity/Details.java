/*
 * Serializable wrapper around a public list of fastjson JSON objects.
 */
package com.evtavio.openstore.entity;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class Details implements Serializable {

    public List<JSONObject> data;
}
