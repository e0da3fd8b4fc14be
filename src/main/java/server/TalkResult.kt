package server

/**
 * The result of one talk with the game server.
 */
sealed class TalkResult<out T> {
    data class Success<T>(val errno: Int, val msg: String, val data: T) : TalkResult<T>()
    data class Failure(val errno: Int, val msg: String) : TalkResult<Nothing>()
}
