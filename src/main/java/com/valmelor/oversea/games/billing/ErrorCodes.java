/*
 * Failure codes passed to CompleteCallback.onFailure, one for each stage of a purchase flow.
 */
package com.valmelor.oversea.games.billing;

public interface ErrorCodes {
    int ORDER_FAILED = 40001;
    int VERIFY_FAILED = 40002;
    int CONNECT_FAILED = 40003;
    int QUERY_FAILED = 40004;
    int PURCHASE_FAILED = 40005;
    int FLOW_FAILED = 40006;
}
