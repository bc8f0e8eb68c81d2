// Stand-in for RxHttp's cache mode enum (rxhttp.wrapper.cahce.CacheMode), written from this app's calls; not the library's code.
package rxhttp.wrapper.cahce;

/**
 * How the HTTP stub uses its answer cache. The app uses one mode: ask the network, and serve the
 * cached answer only when the request fails.
 */
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
