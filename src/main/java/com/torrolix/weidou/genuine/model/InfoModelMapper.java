package com.torrolix.weidou.genuine.model;

import javax.inject.Inject;

public class InfoModelMapper {
  @Inject
  public InfoModelMapper() {
  }
}
