/*
 * Callback receiving a clicked item of type T together with its position.
 */
package com.torrolix.weidou.helper;

public interface AdapterItemClickListener<T> {
    void itemOnClick(T entity, int position);
}
