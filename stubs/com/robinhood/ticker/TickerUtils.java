// Stand-in for Ticker 1.x (com.robinhood.ticker; Maven Central serves only 2.x, which has no
// setCharacterList(char[])).
package com.robinhood.ticker;

public class TickerUtils {
    public static char[] getDefaultNumberList() {
        return "0123456789".toCharArray();
    }
}
