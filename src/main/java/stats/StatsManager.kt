/*
 * Passes events to the analytics service of AppBootstrap through one shared instance. onEvent
 * sends a bare event with an empty map, while send lets the StatsEvent fill a fresh map before its
 * event and category go out.
 */
package stats

import app.bootstrap.AppBootstrap
import app.stats.StatsEvent

/**
 * Sends the app's statistics events to the analytics service of [AppBootstrap].
 */
class StatsManager private constructor() {

    fun onEvent(event: String, action: String) {
        AppBootstrap.getService().onEvent(event, action, emptyMap())
    }

    fun send(statsEvent: StatsEvent) {
        val params = HashMap<String, String>()
        statsEvent.fillParams(params)
        AppBootstrap.getService().onEvent(statsEvent.event, statsEvent.category, params)
    }

    companion object {
        @JvmStatic
        val instance = StatsManager()
    }
}
