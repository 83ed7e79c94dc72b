/*
 * Stand-in for the outside news and video sources the app reads (dftoutiao news API, Baidu content
 * API, iQiyi album list, the news data pool, the hot-words API and the video SDK's host), received
 * as /{original-host}/{original-path}?{query}. Each answer is built from the request.
 */
package com.ly.taotoutiao.stub;

final class OutsideStandIn {

    Object answer(StandInServer.Request req) {
        return null;
    }
}
