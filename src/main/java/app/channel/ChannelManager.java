package app.channel;

/**
 * The channel the app was shipped through: the "channel" setting (a system property), "official"
 * when unset. The team's channels are "tester" (test builds) and "internal"; promotion channels
 * start with "promotion".
 */
public final class ChannelManager {

    private static final ChannelManager INSTANCE = new ChannelManager();

    private ChannelManager() {
    }

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public String getChannel() {
        return System.getProperty("channel", "official");
    }

    public boolean isTestChannel() {
        return "tester".equals(getChannel());
    }

    public boolean isInternalChannel() {
        return "internal".equals(getChannel());
    }

    public boolean isPromotionChannel() {
        return getChannel().startsWith("promotion");
    }
}
