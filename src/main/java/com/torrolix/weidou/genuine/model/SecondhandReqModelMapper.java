package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class SecondhandReqModelMapper {
  @Inject
  public SecondhandReqModelMapper() {
  }
}
