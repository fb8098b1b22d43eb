package com.lanrario.datawarehouse;

/**
 * Build flags of the data-warehouse library.
 */
public final class BuildConfig {
    /**
     * When true the upload client logs request and response bodies.
     */
    public static final boolean DEBUG_MODE = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.lanrario.datawarehouse";

    private BuildConfig() {
    }
}
