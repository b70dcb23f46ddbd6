/*
 * Subclasses the Getui SDK PushService unchanged, giving the app its own service class.
 */
package com.torrolix.weidou.service.notification;

import com.igexin.sdk.PushService;

public class YFQPushService extends PushService {
}
