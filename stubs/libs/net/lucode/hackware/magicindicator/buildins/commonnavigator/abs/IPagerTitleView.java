// Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): a tab title view, told by the
// navigator whether its tab is the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's interface also has onEnter and onLeave scroll callbacks.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
