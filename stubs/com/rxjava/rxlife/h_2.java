// Stand-in for RxLife's lifecycle binding (com.rxjava.rxlife.h_2), written from this app's calls; not the library's code.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

/**
 * c(owner) ties a call (f_2.g) to an owner's life: no callback after the owner is destroyed.
 */
public class h_2 {
    final LifecycleOwner owner;

    private h_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public static h_2 c(LifecycleOwner owner) {
        return new h_2(owner);
    }
}
