/*
 * Receives the from and to adapter positions of each move that ItemDragHelperCallback accepts.
 */
package com.torrolix.weidou.helper;

//这个是就是自定义的接口，在适配器中实现一下，在移动的方法中执行代码
public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
