// Stand-in for LitePal's base class of stored models (org.litepal.crud), written from this app's calls; not the library's code.
package org.litepal.crud;

import org.litepal.LitePal;

/**
 * Base of the app's stored models.
 */
public class LitePalSupport {
    /** Inserts this object, or updates its row when its id already names one; a new row's id is set here. */
    public boolean save() {
        return LitePal.save(this);
    }
}
