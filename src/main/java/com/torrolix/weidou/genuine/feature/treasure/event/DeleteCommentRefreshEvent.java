/*
 * Carries no data, so only the type of the instance means anything.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class DeleteCommentRefreshEvent {
    public DeleteCommentRefreshEvent() {
    }
}
