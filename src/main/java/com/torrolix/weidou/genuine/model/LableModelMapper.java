package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class LableModelMapper {
  @Inject
  public LableModelMapper() {
  }
}
