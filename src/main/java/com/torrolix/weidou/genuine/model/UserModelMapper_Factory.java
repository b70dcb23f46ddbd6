/*
 * Dagger factory for UserModelMapper, which has no dependencies; get() and newInstance() each
 * build a new mapper on every call.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

public final class UserModelMapper_Factory implements Factory<UserModelMapper> {
  public UserModelMapper_Factory() {
  }

  @Override
  public UserModelMapper get() {
    return newInstance();
  }

  public static UserModelMapper_Factory create() {
    return new UserModelMapper_Factory();
  }

  public static UserModelMapper newInstance() {
    return new UserModelMapper();
  }
}
