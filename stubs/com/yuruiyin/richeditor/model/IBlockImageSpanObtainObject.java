// Small stand-in for RichEditor (com.yuruiyin.richeditor): the object carried by a block image; its type becomes the block type.
package com.yuruiyin.richeditor.model;

public interface IBlockImageSpanObtainObject {
    String getType();
}
