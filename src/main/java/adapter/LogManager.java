package adapter;

/**
 * An action the chat screen hands to ChatViewModel.dispatch: InputMessage, SwitchKeyboard,
 * SendEmoji, SendMedia, or the send-text action LogConfig.INSTANCE.
 */
public interface LogManager {
}
