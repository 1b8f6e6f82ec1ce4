// Stand-in for the tab indicator library (net.lucode.hackware.magicindicator): the type of a tab indicator view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * The library's indicator interface also receives the pager's scroll, selection and title position
 * callbacks; this one has none.
 */
public interface IPagerIndicator {
}
