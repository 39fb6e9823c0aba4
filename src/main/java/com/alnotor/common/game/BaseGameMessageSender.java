/*
 * Base sender that formats a call into the game as name('a','b') and only writes it to the debug
 * log. Subclasses replace sendMsgToGame to deliver the call.
 */
package com.alnotor.common.game;

import com.alnotor.util.LogUtil;

public class BaseGameMessageSender {
    public static BaseGameMessageSender instance = new BaseGameMessageSender();

    protected BaseGameMessageSender() {
    }

    /**
     * 调用游戏内函数
     *
     * @param targetClassName 目标类名，游戏内约定
     * @param targetFuncName  目标函数名，游戏内约定
     * @param params          调用参数，游戏内约定
     */
    public void sendMsgToGame(String targetClassName, String targetFuncName, String... params) {
        // Only the function name is checked here, because the class name is not used in the logged
        // text.
        if (targetFuncName == null || targetFuncName.isEmpty()) {
            LogUtil.d("callbackMethodName is null or empty");
            return;
        }
        if (params == null) {
            params = new String[]{};
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.length; i++) {
            // Each parameter is single-quoted and comma-separated, so x and y give f('x','y').
            sb.append("'").append(params[i]).append("'");
            if (i < params.length - 1) {
                sb.append(",");
            }
        }
        LogUtil.d("sendMsgToGame: " + String.format("%s(%s)", targetFuncName, sb.toString()));
    }
}
