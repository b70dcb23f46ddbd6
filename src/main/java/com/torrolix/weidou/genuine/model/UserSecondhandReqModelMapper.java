package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class UserSecondhandReqModelMapper {
  @Inject
  public UserSecondhandReqModelMapper() {
  }
}
