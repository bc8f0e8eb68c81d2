// Stand-in for Glide's transition type (com.bumptech.glide), written from this app's calls; not the library's code.
package com.bumptech.glide.o.k;

/**
 * The animation a target may run when its resource arrives. This stand-in shows resources at
 * once, so targets receive null.
 */
public interface b<R> {
}
