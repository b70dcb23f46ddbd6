// Stand-in for Getui's GTTransmitMessage: a pass-through push message.
package com.igexin.sdk.message;

public class GTTransmitMessage {
}
