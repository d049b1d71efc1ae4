/*
 * Holds one HTTP response: success flag, status code, reason phrase, content type, body stream and
 * header map, all set in the constructor and read through getters with no setters.
 */
package com.gitlab.dalvilio.commons.utils.httpclient;

import java.io.InputStream;
import java.util.Map;

public class HttpClientResult {

    private boolean success;

    private int statusCode;

    private String reason;

    private String contentType;

    private InputStream value;

    private Map<String, String> headers;

    public HttpClientResult(boolean success, int statusCode, Map<String, String> headers, String reason,
            String contentType, InputStream value) {
        super();
        this.success = success;
        this.statusCode = statusCode;
        this.headers = headers;
        this.reason = reason;
        this.contentType = contentType;
        this.value = value;
    }

    public boolean isSuccess() {
        return this.success;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getReason() {
        return this.reason;
    }

    public String getContentType() {
        return this.contentType;
    }

    public InputStream getValue() {
        return this.value;
    }
    
    /**
     * Returns null rather than an empty array when no header map was given.
     */
    public String[] getHeaderNames() {
        return headers != null ? this.headers.keySet().toArray(new String[] {}) : null;
    }
    
    /**
     * Yields null both when no header map exists and when the name has no entry, so callers cannot
     * tell these apart.
     */
    public String getHeaderValue(String name) {
        if (this.headers == null) {
            return null;
        } else {
            return this.headers.get(name);
        }
    }
}
