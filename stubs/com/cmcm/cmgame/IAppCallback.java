// Stand-in for the Cheetah mini-game SDK (com.cmcm.cmgame, not served by Maven Central). The
// games and their list come from the vendor's server, out of reach here.
package com.cmcm.cmgame;

/** Told when the user taps a game. */
public interface IAppCallback {
    void gameClickCallback(String gameName, String gameID);
}
