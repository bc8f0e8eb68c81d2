// Stand-in for RxLife's lifecycle binding (com.rxjava.rxlife.RxLife), written from this app's calls; not the library's code.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * toMain(owner) ties a call (ObservableLife.to) to an owner's life: no callback after the owner is
 * destroyed.
 */
public class RxLife {
    final LifecycleOwner owner;

    private RxLife(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static RxLife toMain(LifecycleOwner owner) {
        return new RxLife(owner);
    }
}
