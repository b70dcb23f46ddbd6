package com.peldezo.domain.mapper;

/**
 * Turns a domain bean into the model the presentation layer shows.
 */
public interface Mapper<T, R> {

    R transform(T bean);
}
