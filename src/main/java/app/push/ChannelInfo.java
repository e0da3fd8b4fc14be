/*
 * Supplies a push channel's enabled flag, channel, name, description and id.
 */
package app.push;

public interface ChannelInfo {
    boolean isChannelEnabled();
    String getChannel();
    String getChannelName();
    String getChannelDescription();
    String getChannelId();
}
