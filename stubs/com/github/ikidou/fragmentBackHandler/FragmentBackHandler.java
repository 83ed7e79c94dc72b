// Stand-in for FragmentBackHandler (com.github.ikidou.fragmentBackHandler, not served by Maven
// Central).
package com.github.ikidou.fragmentBackHandler;

/** A fragment that may handle the back key; true when it did. */
public interface FragmentBackHandler {
    boolean onBackPressed();
}
