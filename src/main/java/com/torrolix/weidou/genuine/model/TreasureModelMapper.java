package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class TreasureModelMapper {
  @Inject
  public TreasureModelMapper() {
  }
}
