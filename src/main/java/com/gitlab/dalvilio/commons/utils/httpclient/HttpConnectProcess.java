/*
 * Package-private callback whose single step returns any result and may throw any Throwable.
 */
package com.gitlab.dalvilio.commons.utils.httpclient;

interface HttpConnectProcess {

    Object process() throws Throwable;
}
