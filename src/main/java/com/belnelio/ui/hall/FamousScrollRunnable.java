/*
 * Smoothly scrolls the nav bar horizontally to a third of indicatorOffset; for example, an offset
 * of 300 scrolls to x 100.
 */
package com.belnelio.ui.hall;

final class FamousScrollRunnable implements Runnable {
final FamousFragment fragment;

    FamousScrollRunnable(FamousFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        fragment.navScrollView.smoothScrollTo(fragment.indicatorOffset / 3, 0);
    }
}
