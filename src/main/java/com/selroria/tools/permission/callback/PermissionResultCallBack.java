package com.selroria.tools.permission.callback;

/** 运行时权限申请回调接口
 */
public interface PermissionResultCallBack {
    /**
     * 所申请权限的授权后的回调
     * @param permissionName 已授权的权限名称
     */
    public void onPermissionGranted(String... permissionName);

    /**
     * 所申请权限的授权后的回调
     *
     * 已授权
     */
    public void onPermissionGranted();

    /**
     * 所申请权限的拒绝之后的回调
     * @param permissionName 被拒绝的权限名称
     */
    public void onPermissionDenied(String... permissionName);

    /**
     * 提示用户需要开启该权限之后怎么做
     * @param permissionName 拒绝并且不再提示的权限
     */
    public void onRationalShow(String... permissionName);
}
