package com.alnotor.common.pay;

import android.app.Activity;
import android.app.Application;

import com.alnotor.common.game.BaseGameMessageSender;
import com.alnotor.util.LogUtil;

import java.util.List;

/**
 * No-op base payment manager. Results go back through sendCallback to callbackClassName.
 */
public class BasePayMgr {

    public static final BasePayMgr instance = new BasePayMgr();

    protected String callbackClassName;
    /**
     * Defaults to the log-only sender. Replace it with a real sender to reach the game.
     */
    protected BaseGameMessageSender gameMessageSender = BaseGameMessageSender.instance;

    /**
     * set game message sender
     *
     * @param gameMessageSender game message sender
     */
    public void setGameMessageSender(BaseGameMessageSender gameMessageSender) {
        this.gameMessageSender = gameMessageSender;
    }

    /**
     * The call is skipped if the sender was set to null. callbackClassName is passed along even
     * when unset, and some senders then drop the call.
     */
    protected void sendCallback(String methodName, String... params) {
        if (gameMessageSender == null) {
            LogUtil.w("msg send fail, sender is null");
            return;
        }
        gameMessageSender.sendMsgToGame(callbackClassName, methodName, params);
    }

    /**
     * init with activity
     *
     * @param activity activity
     */
    public void activityInit(Activity activity) {

    }

    /**
     * get pay products info
     *
     * @param payList   pay product id list
     * @param normalList pay product id list
     */
    public void getStoreProductInfoList(List<String> payList, List<String> normalList) {

    }

    /**
     * pull pay with product id
     *
     * @param productId product id
     */
    public void pay(String productId) {

    }

    /**
     * get pay receipt when pay success
     */
    public void getPayReceipt() {

    }

    /**
     * @return true, 没残单
     */
    public boolean isTransactionQueueEmpty() {
        // The base never holds pending transactions, so it always reports an empty queue.
        return true;
    }

    /**
     * get history transactionInfo form transactionQueue
     *
     * @return dequeue transactionInfo
     */
    public String dequeueTransactionInfo() {
        // Returns an empty string because the base queue is always empty.
        return "";
    }

    /**
     * 通知sdk该transactionId对应的订单已经成功发货
     * @param transactionId transaction id
     */
    public void finishTransaction(String transactionId) {

    }

    /**
     * init pay sdk
     *
     * @param application application
     */
    public void applicationInit(Application application) {

    }
}
