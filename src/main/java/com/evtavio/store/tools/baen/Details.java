/*
 * Serializable wrapper holding a list of fastjson objects in data.
 */
package com.evtavio.store.tools.baen;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

public class Details implements Serializable {
    public List<JSONObject> data;
}
