/*
 * Callbacks for push events: registration, start, error, unregistration, alias, notifications
 * shown or clicked, received messages, and custom messages or actions with JSON payloads.
 */
package app.push;

import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

public interface PushListener {
    void onRegistered(String deviceToken);
    void onStart();
    void onError();
    void onCustomAction(String action, JSONObject jsonObject);
    void onUnregistered();
    void onNotificationShown(UMessage message);
    void onMessageReceived(UMessage message);
    void onNotificationClicked(UMessage message);
    void onAliasSet(String alias);
    void onCustomMessage(JSONObject jsonObject);
    void onActionTriggered(String action, JSONObject message);
}
