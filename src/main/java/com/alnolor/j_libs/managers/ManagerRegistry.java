/*
 * Lazily creates and caches one FileCache and one CacheState behind a singleton. getStore builds
 * the file cache on its first call and initializes it. getHelper builds the cache state on its
 * first call, gives it the application context, makes sure the store exists, and then calls load.
 */
package com.alnolor.j_libs.managers;

import com.alnolor.j_libs.AppContext;
import com.alnolor.j_libs.cache.CacheState;
import com.alnolor.j_libs.cache.FileCache;

public class ManagerRegistry {
    private ManagerRegistry() {
    }

    private static volatile ManagerRegistry instance = null;

    public static ManagerRegistry getInstance() {
        if (instance == null) {
            synchronized (ManagerRegistry.class) {
                if (instance == null) {
                    instance = new ManagerRegistry();
                }
            }
        }
        return instance;
    }

    private FileCache store;

    public FileCache getStore() {
        if (this.store == null) {
            this.store = new FileCache();
            // If initialize throws, the exception is discarded and the store is still kept. Later
            // calls return that same object without trying again, because store is no longer null.
            try {
                this.store.initialize();
            } catch (Exception e) {
            }
        }
        return this.store;
    }

    private CacheState helper;

    public CacheState getHelper() {
        if (this.helper == null) {
            this.helper = new CacheState();
            this.helper.context =AppContext.getContext();
            // Ensures the store has been created and initialized before the helper's load runs.
            this.store = getStore();

            this.helper.load();
        }
        return this.helper;
    }
}
