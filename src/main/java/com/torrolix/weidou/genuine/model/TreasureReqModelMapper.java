package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class TreasureReqModelMapper {
  @Inject
  public TreasureReqModelMapper() {
  }
}
