/*
 * View contract adding two data outcomes: onLoaded with a tag and result string, or onEmpty.
 */
package com.privatro.sff.model.base;

public interface DataView extends BaseView {
    void onLoaded(String tag,String resultStr);
    void onEmpty();
}
