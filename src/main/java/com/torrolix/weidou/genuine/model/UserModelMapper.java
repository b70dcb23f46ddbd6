package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class UserModelMapper {
  @Inject
  public UserModelMapper() {
  }
}
