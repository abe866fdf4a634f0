/*
 * Hides the locker overlay when run, marking the service HIDDEN and setting its lock view to GONE.
 */
package app.lock.listeners;

import android.view.View;

import com.midaza.securefolderlock.applock.safefolderlock.appLock.LockerService;

public class HideLockerRunnable implements Runnable {
    public final LockerService service;

    public HideLockerRunnable(LockerService service){
        this.service = service;
    }

    @Override
    public void run() {
        // The state check makes repeated posts harmless, because once HIDDEN the view is left
        // untouched.
        if (service.viewState != LockerService.ViewState.HIDDEN) {
            service.viewState = LockerService.ViewState.HIDDEN;
            service.lockView.setVisibility(View.GONE);
        }
    }
}
