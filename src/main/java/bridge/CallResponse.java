package bridge;

import channels.Reply;

/** The plugin's reply to a platform-channel call: the same thing as a Reply. */
public interface CallResponse extends Reply {
}
