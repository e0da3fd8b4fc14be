package reward

import log.Logger

/**
 * The outcome of the reward video page that is closing: saved (and logged) as it finishes,
 * cleared once it is destroyed.
 */
object RewardRecorder {

    /** What a reward video page ended with. */
    sealed class Record {
        /** The reward was earned by a video of this cpm. */
        data class Granted(val cpm: Int) : Record()

        /** The page closed without a reward. */
        object Skipped : Record()
    }

    @Volatile
    private var last: Record? = null

    @JvmStatic
    fun save(record: Record) {
        Logger.debug("ad_log", "reward video page closed", record)
        last = record
    }

    @JvmStatic
    fun clear() {
        last = null
    }
}
