/*
 * Mutable record of one payment transaction, filled in by field or through chained setters that
 * each return this.
 */
package com.alnotor.common.pay;

public class BaseTransactionInfo {

    /**
     * transaction's productId;
     */
    public String productId;

    /**
     * transaction status; TransactionStatus;
     */
    public String status = TransactionStatus.FAILED;


    /**
     * transaction's receipt;
     */
    public String receipt;


    /**
     * transaction status description;
     */
    public String msg = "";


    /**
     * transaction's transactionId;
     */
    public String transactionId;


    /**
     * transaction's transaction time;
     */
    public String timestampMs = "0";


    /**
     * transaction's error code;
     */
    public String errorCode = "0";

    public BaseTransactionInfo setProductId(String id) {
        this.productId = id;
        return this;
    }

    /**
     * Expects one of the TransactionStatus codes. A new record reads as FAILED until this is
     * called.
     */
    public BaseTransactionInfo setStatus(String status) {
        this.status = status;
        return this;
    }

    /**
     * Sets the error code and its message together, replacing the defaults of 0 and the empty
     * string.
     */
    public BaseTransactionInfo setMsg(String errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
        return this;
    }
}
