/*
 * Stand-in for RongCloud IMLib's io.rong.imlib.model.MessageContent (RongCloud IM SDK 2.x, not
 * served by any registry here). Not the SDK: the base type of a chat message, used by this app only
 * as a parameter type.
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}
