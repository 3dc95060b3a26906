/*
 * Empty marker interface that the analytics, HTTP, image and log proxies extend.
 */
package com.generic.proxy

interface BaseProxy
