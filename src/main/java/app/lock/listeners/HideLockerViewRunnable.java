/*
 * Hides the locker view when run by setting the service's state to HIDDEN and its lock view to
 * GONE.
 */
package app.lock.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.appLock.LockerService;

public class HideLockerViewRunnable implements Runnable {
    public final LockerService service;

    public HideLockerViewRunnable(LockerService service){
        this.service = service;
    }

    @Override
    public void run() {
        // Once the state is HIDDEN, further runs do nothing, so posting this more than once is
        // harmless.
        if (service.viewState != LockerService.ViewState.HIDDEN) {
            service.viewState = LockerService.ViewState.HIDDEN;
            service.lockView.setVisibility(View.GONE);
        }
    }
}
