/*
 * Names the character sets a caller can pick, plus NONE.
 */
package com.gitlab.dalvilio.commons.utils.httpclient;

public enum CharsetType {
    UTF_8, ASCII, ISO_8859_1, NONE
}
