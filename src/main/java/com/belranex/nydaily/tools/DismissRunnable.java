/*
 * Cancels the given gold dialog when run; GoldHandler posts one with a delay so each shown dialog
 * closes itself.
 */
package com.belranex.nydaily.tools;

import com.belranex.nydaily.dialog.GoldDialog;

class DismissRunnable implements Runnable {
    final GoldHandler owner;
    final GoldDialog dialog;

    DismissRunnable(GoldHandler owner, GoldDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.cancel();
    }
}
