// Stand-in for OkGo (not served here): the cache mode the app asks for; nothing is cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
