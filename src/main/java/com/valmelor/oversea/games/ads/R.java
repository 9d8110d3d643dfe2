package com.valmelor.oversea.games.ads;

public final class R {
    private R() {
    }
}
