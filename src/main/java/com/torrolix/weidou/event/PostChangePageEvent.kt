/*
 * Event value carrying the page number that a page change asks for.
 */
package com.torrolix.weidou.event

data class PostChangePageEvent(val requestPage: Int)
