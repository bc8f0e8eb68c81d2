// Stand-in for RxHttp's cache mode enum (h.f.b.b), written from this app's calls; not the library's code.
package h.f.b;

/**
 * How the HTTP stub uses its answer cache. The app uses one mode: ask the network, and serve the
 * cached answer only when the request fails.
 */
public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
