package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class SecondhandModelMapper {
  @Inject
  public SecondhandModelMapper() {
  }
}
