package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class InfoRequestModelMapper {
  @Inject
  public InfoRequestModelMapper() {
  }
}
