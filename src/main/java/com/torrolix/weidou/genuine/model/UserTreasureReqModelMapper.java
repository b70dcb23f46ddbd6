package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class UserTreasureReqModelMapper {
  @Inject
  public UserTreasureReqModelMapper() {
  }
}
