package com.selroria.tools.permission;

/**
 * A runtime permission in a request's result.
 */
public class PermissionInfo {

    private String name;

    public PermissionInfo(String name) {
        // The permission string as given in the request.
        this.name = name;
    }
}
