// Small stand-in for the indexablerv library: the text an entity is indexed (grouped) by.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();
}
