// Stand-in for the 4399 SDK's configuration: keeps the game key and orientation.
package cn.m4399.operate;

import android.content.Context;

/**
 * Only the game key and orientation are kept; the Builder ignores its context and every other
 * setting.
 */
public class OperateCenterConfig {
    public String gameKey;
    public int orientation;

    public enum PopLogoStyle { POPLOGOSTYLE_ONE }

    public enum PopWinPosition { POS_LEFT }

    public static class Builder {
        private final OperateCenterConfig config = new OperateCenterConfig();

        public Builder(Context context) {
        }

        public Builder setGameKey(String gameKey) { this.config.gameKey = gameKey; return this; }
        public Builder setOrientation(int orientation) { this.config.orientation = orientation; return this; }
        public Builder setDebugEnabled(boolean enabled) { return this; }
        public Builder setSupportExcess(boolean support) { return this; }
        public Builder setPopLogoStyle(PopLogoStyle style) { return this; }
        public Builder setPopWinPosition(PopWinPosition position) { return this; }
        public OperateCenterConfig build() { return this.config; }
    }
}
