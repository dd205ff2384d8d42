// Stand-in for the host SDK framework's native ad listener (not the real framework); native ads are unsupported here.
package com.game.x6.sdk.bx;

public interface INativeAdListener {
}
