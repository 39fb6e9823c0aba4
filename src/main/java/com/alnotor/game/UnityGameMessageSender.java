/*
 * Delivers calls to the game through UnityPlayer.UnitySendMessage, which takes a single string
 * argument, so all parameters are joined into one string.
 */
package com.alnotor.game;

import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.util.LogUtil;
import com.unity3d.player.UnityPlayer;

public class UnityGameMessageSender extends BaseGameMessageSender {
    public static UnityGameMessageSender instance = new UnityGameMessageSender();

    private UnityGameMessageSender() {

    }

    /**
     * 调用游戏内函数
     *
     * @param targetClassName 目标类名，游戏内约定
     * @param targetFuncName  目标函数名，游戏内约定
     * @param params          调用参数，游戏内约定
     */
    @Override
    public void sendMsgToGame(String targetClassName, String targetFuncName, String... params) {
        // Unlike the base class, this requires a class name, because it names the Unity object
        // that receives the message.
        if (targetClassName == null || targetClassName.isEmpty()) {
            LogUtil.d("callbackMethodName is null or empty");
            return;
        }
        if (targetFuncName == null || targetFuncName.isEmpty()) {
            LogUtil.d("callbackMethodName is null or empty");
            return;
        }
        if (params == null) {
            params = new String[]{};
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            // Parameters are joined with * and are not quoted. For example, x and y become x*y,
            // and no parameters give an empty string.
            sb.append(params[i]);
            if (i < params.length - 1) {
                sb.append("*");
            }
        }
        UnityPlayer.UnitySendMessage(targetClassName, targetFuncName, sb.toString());
    }
}
