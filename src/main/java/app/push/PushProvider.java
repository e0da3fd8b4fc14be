/*
 * Gives access to the push configuration and the notification channel configuration.
 */
package app.push;

public interface PushProvider {

    PushInfo getPushInfo();

    ChannelInfo getChannelInfo();
}
