/*
 * Extends Robolectric's per-method class loader setup instead of replacing it, adding two package
 * exclusions.
 */
package com.velrodex;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner, with the backend replacement (stubs/server) and Gson left to the JVM's own class loader:
 * the server is a program of its own beside the app, one per JVM, on the real clock.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Classes under these prefixes come from the parent loader, so the server's static state
        // outlives each sandbox and app and server code share one set of Gson classes.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
