// Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The engine itself is
// not rebuilt: this view stays empty, and UnitySendMessage, the game's receiving end, only logs the
// call under the tag "Unity".
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
