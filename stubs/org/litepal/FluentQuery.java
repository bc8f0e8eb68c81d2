// Stand-in for LitePal's query builder (org.litepal), written from this app's calls; not the library's code.
package org.litepal;

import java.util.List;

/**
 * What LitePal.order(clause) returns: find(cls) lists the class's rows in that order.
 */
public class FluentQuery {
    private final String orderBy;

    FluentQuery(String orderBy) {
        this.orderBy = orderBy;
    }

    public <T> List<T> find(Class<T> cls) {
        return LitePal.query(cls, null, null, orderBy);
    }
}
