package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class SystemMessageModelMapper {
  @Inject
  public SystemMessageModelMapper() {
  }
}
