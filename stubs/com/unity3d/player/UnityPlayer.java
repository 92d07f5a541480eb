// Stand-in for Unity's UnityPlayer: a plain view for the game; UnitySendMessage keeps each message
// sent to the game in `messages` so runs and tests can read them.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    /** One message to the game: the receiving game object, its method and the text. */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String text;

        Message(String gameObject, String method, String text) {
            this.gameObject = gameObject;
            this.method = method;
            this.text = text;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + text + ")";
        }
    }

    public static final List<Message> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String text) {
        messages.add(new Message(gameObject, method, text));
    }
}
