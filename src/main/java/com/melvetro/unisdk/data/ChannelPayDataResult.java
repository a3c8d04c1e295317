/*
 * Mutable purchase record that UniBuyingQuantityReport sends field by field. Every field starts as
 * null, and each must be set before reportPayForUni, since a null value cannot be URL-encoded
 * there. Money is kept as text and sent unchanged.
 */
package com.melvetro.unisdk.data;

public class ChannelPayDataResult {
    private String accountId;
    private String money;
    private String roleId;
    private String serverId;
    private String uniOrderId;

    public String getAccountId() { return this.accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public String getMoney() { return this.money; }
    public void setMoney(String money) { this.money = money; }
    public String getRoleId() { return this.roleId; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public String getServerId() { return this.serverId; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public String getUniOrderId() { return this.uniOrderId; }
    public void setUniOrderId(String uniOrderId) { this.uniOrderId = uniOrderId; }
}
