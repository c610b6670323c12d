package com.selroria.auxiliaryapp.constants;

/**
 * Server addresses. They are settings: the system property "shop.server" points them at a server
 * (by default the replacement server on this machine).
 */
public class Api {

    /**
     * Read once when the class loads; a value set through the property needs a trailing "/", since
     * paths are appended directly.
     */
    private static final String SERVER = System.getProperty("shop.server", "http://localhost:8360/");

    public static final String BASE_URL_OFFICE = SERVER + "api/";

    /**
     * The map web service.
     */
    public static final String BASE_URL_MAP = SERVER + "qqmap/";

    /**
     * WeChat's OAuth service.
     */
    public static final String BASE_URL_WX = SERVER + "wx/sns/";
}
