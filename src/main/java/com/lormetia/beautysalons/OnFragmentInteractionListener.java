/*
 * Lets a fragment pass a title string up to its host.
 */
package com.lormetia.beautysalons;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(String title);
}
