package com.peldevo.tour.api.dto;

import java.io.Serializable;

/**
 * Outer envelope of every answer: {"code":200,"msg":...,"body":{status, msg, obj}}. A code other
 * than 200 is an error; the body is what the observers receive.
 */
public class RespDTO<T> implements Serializable {
    public int code;
    public String msg;
    public T body;
}
