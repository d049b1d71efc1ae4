/*
 * Lists the media types a caller can choose by name, one constant per MIME type, plus WILDCARD.
 */
package com.gitlab.dalvilio.commons.utils.httpclient;

public enum ContentType {
    APPLICATION_ATOM_XML,
    APPLICATION_FORM_URLENCODED,
    APPLICATION_JSON,
    APPLICATION_OCTET_STREAM,
    APPLICATION_SVG_XML,
    APPLICATION_XHTML_XML,
    APPLICATION_XML,
    MULTIPART_FORM_DATA,
    TEXT_HTML,
    TEXT_PLAIN,
    TEXT_XML,
    WILDCARD
}
