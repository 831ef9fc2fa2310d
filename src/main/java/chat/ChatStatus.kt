package chat

/** The status a chat status view model is reset to. */
enum class ChatStatus { DEFAULT }
