// Stand-in for Glide's transition type (com.bumptech.glide.request.transition.Transition), written from this app's calls; not the library's code.
package com.bumptech.glide.request.transition;

/**
 * The animation a target may run when its resource arrives. This stand-in shows resources at
 * once, so targets receive null.
 */
public interface Transition<R> {
}
