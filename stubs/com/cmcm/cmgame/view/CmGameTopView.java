// Stand-in for the Cheetah mini-game SDK (com.cmcm.cmgame, not served by Maven Central). The
// games and their list come from the vendor's server, out of reach here.
package com.cmcm.cmgame.view;

/** A view the host lays over a running game. */
public class CmGameTopView {
}
