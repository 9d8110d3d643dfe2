/*
 * Gson target for the code and msg fields of an ad report answer.
 */
package com.valmelor.oversea.games.ads.network;

/**
 * Answer of the ad report endpoints. AdReporter discards it, so only the envelope is read.
 */
public class AdResponse {
    public int code;
    public String msg;
}
