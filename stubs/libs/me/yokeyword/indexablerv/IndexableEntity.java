// Stand-in for the indexed list library (me.yokeyword.indexablerv): what an item of an IndexableAdapter gives.
package me.yokeyword.indexablerv;

/**
 * The library's interface also requires setFieldIndexBy and setFieldPinyinIndexBy setters.
 */
public interface IndexableEntity {
    /**
     * The text the item is sorted and grouped by; its first letter (the pinyin initial for Chinese) becomes
     * the title of the item's group.
     */
    String getFieldIndexBy();
}
