// Stand-in for OkGo 3's com.lzy.okgo.cache.CacheMode. The stand-in keeps no cache: every mode goes to the network.
package com.lzy.okgo.cache;

/**
 * Only these two modes exist in this stub; OkGo's enum also has others, such as DEFAULT and
 * FIRST_CACHE_THEN_REQUEST.
 */
public enum CacheMode {
    NO_CACHE,
    IF_NONE_CACHE_REQUEST
}
