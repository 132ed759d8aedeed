/* Stand-in for the DP content SDK (com.bytedance.sdk.dp): creates content widgets. */
package com.bytedance.sdk.dp;

public interface IDPWidgetFactory {

    IDPWidget createDraw(DPWidgetDrawParams params);
}
