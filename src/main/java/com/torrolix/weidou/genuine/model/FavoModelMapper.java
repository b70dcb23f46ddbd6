package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class FavoModelMapper {
  @Inject
  public FavoModelMapper() {
  }
}
