// Stand-in for the 4399 SDK's signed-in player (not rebuilt).
package cn.m4399.operate;

/**
 * A fixed player record whose getters return the constructor's values.
 */
public class User {
    private final String uid;
    private final String state;
    private final boolean idCheckedReal;
    private final int idCardState;

    public User(String uid, String state, boolean idCheckedReal, int idCardState) {
        this.uid = uid;
        this.state = state;
        this.idCheckedReal = idCheckedReal;
        this.idCardState = idCardState;
    }

    public String getUid() { return this.uid; }
    public String getState() { return this.state; }
    public boolean isIdCheckedReal() { return this.idCheckedReal; }
    public int getIdCardState() { return this.idCardState; }
}
