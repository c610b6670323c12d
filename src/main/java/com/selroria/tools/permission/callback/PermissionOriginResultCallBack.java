package com.selroria.tools.permission.callback;

import com.selroria.tools.permission.PermissionInfo;

import java.util.List;

/**运行时权限申请结果原始回调
 */
public interface PermissionOriginResultCallBack {
    /**
     * 回调
     * @param granted 同意的权限列表
     * @param denied 被拒绝的权限列表
     * @param rationale 被拒绝的并且不再提示的权限列表
     */
    public void onResult(List<PermissionInfo> granted, List<PermissionInfo> denied, List<PermissionInfo> rationale);
}
