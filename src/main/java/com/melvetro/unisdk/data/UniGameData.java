/*
 * Player data the game passes to channel calls such as pay: the account, role id, role name and
 * server id. Every field starts as an empty string, so an unset value reads as "" rather than
 * null.
 */
package com.melvetro.unisdk.data;

public class UniGameData {
    private String accountId = "";
    private String roleId = "";
    private String roleName = "";
    private String serverId = "";

    public String getAccountId() { return this.accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getRoleId() { return this.roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getRoleName() { return this.roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getServerId() { return this.serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
}
