/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves: the push message
 * type that app.push.PushListener receives.
 */
package com.umeng.message.entity;

public class UMessage {
}
